/*
 * Extends the result parsing to also read "serverUrl", which becomes an empty string when the key
 * is absent.
 */
package unnamed;

import org.json.JSONObject;

public class ServerConfigResponse extends ResponseResult {
    /**
     * 后台服务地址
     */
    private String serverUrl;

    @Override
    public void parseJsonObject(JSONObject jsobj) {
        if (jsobj == null) {
            return; // 如果JSONObject为null则不解析
        }
        super.parseJsonObject(jsobj);
        serverUrl = jsobj.optString("serverUrl"); // 服务器URL
    }

    public String getServerUrl() {
        return serverUrl;
    }
}
