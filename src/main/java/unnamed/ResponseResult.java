/*
 * Parses a JSON response text and keeps its "resultcode" field. Subclasses override
 * parseJsonObject and call super to read more fields.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结果返回
 */
public class ResponseResult {
    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }

    /**
     * 解析JSON字符串，空字符串不解析
     */
    public void fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            // On malformed JSON the error is logged and resultCode keeps its previous value.
            parseJsonObject(new JSONObject(json));

        } catch (JSONException e) {
            LogUtil.w("ResponseResult","When fromJson() executed ,JSON Exception has happened");
        }
    }

    public void parseJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return; // 如果JSONObject为null，则不进行解析
        }
        // A missing key gives an empty string, not null.
        resultCode = jsonObject.optString("resultcode");
    }

}
