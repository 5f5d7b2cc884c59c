/*
 * Sends the notification bar detail request: an empty JSON body to
 * /api/notificationBar/detailedInfo, with method 0, Volley's GET. Results reach the caller's
 * listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public class NotificationBarNetController extends BaseNetController {
    private static final String TAG = "LuckReversalNetController";

    protected NotificationBarNetController(Context context) {
        super(context);
    }

    /**
     * Exceptions while building the request are only logged and never reach errorListener, so the
     * caller then gets no callback at all.
     */
    void fetchDetailedInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String jsonUrl = getUrl("/api/notificationBar/detailedInfo");
        try {
            JSONObject jsonPostBody = new JSONObject();
            requestBuilder()
                    .url(jsonUrl)
                    .json(jsonPostBody)
                    .success(listener)
                    .fail(errorListener)
                    .method(0)
                    .build()
                    .request();

        } catch (Exception e) {
            LogUtils.loge(TAG, e);
        }
    }

    @Override
    protected String getFunName() {
        return "scenead_core_service";
    }
}
