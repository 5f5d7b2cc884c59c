/*
 * Fetches the interactive ad configuration for one ad id: requestConfig appends the id to a fixed
 * path, sends an empty JSON body through the inherited builder, and passes the raw response or
 * error to the caller's listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;

import org.json.JSONObject;

public class HdAdConfigRequest extends BaseNetController {

    protected HdAdConfigRequest(Context context) {
        super(context);
    }

    protected void requestConfig(String adId, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        String url = getUrl("/api/adInteract/config/" + adId);
        JSONObject post_params = new JSONObject();
        requestBuilder().url(url)
                .json(post_params)
                .success(responseListener)
                .fail(errorListener)
                .method(0)
                .build()
                .request();
    }

    @Override
    protected String getFunName() {
        // Service name handed to the base controller.
        return "scenead_core_service";
    }

}
