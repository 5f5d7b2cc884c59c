/*
 * Base shape for Gson-parsed responses that carry a shared "resp_common" object, whose ret field
 * decides success.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * 一些重复性的数据在这里定义
 */

public class BaseResponse {

    @SerializedName(value = "resp_common")
    private RespCommon respCommon;

    public RespCommon getRespCommon() {
        return respCommon;
    }

    /**
     * 请求是否成功
     */
    public boolean isSuccess() {
        // A ret of 0 gives true; any other value, such as 1, gives false.
        return respCommon.ret == 0;
    }

    public static class RespCommon {
        @SerializedName(value = "ret")
        private int ret;

        public int getRet() {
            return ret;
        }
    }

}
