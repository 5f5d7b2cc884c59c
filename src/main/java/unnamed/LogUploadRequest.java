/*
 * Sends a log report as a JSON body, with the text in the errorLog field, to the sendLog API path
 * built by getUrl. LogBuffer calls it with null listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;

import org.json.JSONObject;

public class LogUploadRequest extends BaseNetController {

    protected LogUploadRequest(Context context) {
        super(context);
    }

    public void sendLog(StringBuilder sb,
                        Response.Listener<JSONObject> listener,
                        final Response.ErrorListener errorListener){
        String url = getUrl("/api/sdkConfig/sendLog");
        try {
            JSONObject jo = new JSONObject();
            jo.put("errorLog",sb.toString());
            // The value 1 matches POST in Volley's Request.Method constants.
            requestBuilder().url(url)
                    .json(jo)
                    .success(listener)
                    .fail(errorListener)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            // Any exception while building the JSON or the request is printed and dropped, so the
            // error listener is not called for it.
            e.printStackTrace();
        }
    }

    @Override
    protected String getFunName() {
        return "scenead_config_service";
    }
}
