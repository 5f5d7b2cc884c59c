/*
 * Response shape whose "data" field holds the SDK info, next to the inherited resp_common status.
 */
package unnamed;

import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.google.gson.annotations.SerializedName;

public class SdkInfoResponse extends BaseResponse {

    @SerializedName(value = "data")
    private CmGameSdkInfo data;

    public CmGameSdkInfo getData() {
        return data;
    }
}
