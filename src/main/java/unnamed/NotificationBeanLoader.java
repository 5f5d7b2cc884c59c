/*
 * Singleton that loads the NotificationBean. load asks NotificationBarNetController for the
 * details, parses the response JSON with fastjson, and reports success or failure through
 * CallbackDispatcher.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.CallbackDispatcher;
import com.obraren.sceneadsdk.base.net.RequestListener;
import com.obraren.sceneadsdk.keeplive.data.NotificationBean;

import org.json.JSONObject;

public class NotificationBeanLoader {
    /**
     * Volatile with double-checked locking, so only one instance is built; it keeps the first
     * context's application context.
     */
    private static volatile NotificationBeanLoader INSTANCE;
    private final NotificationBarNetController netController;
    private Context context;
    private NotificationBeanLoader(Context context) {
        this.context = context.getApplicationContext();
        this.netController = new NotificationBarNetController(this.context);
    }

    public static NotificationBeanLoader getInstance(Context context) {
        if(INSTANCE == null) {
            synchronized (NotificationBeanLoader.class) {
                if(INSTANCE == null) {
                    INSTANCE = new NotificationBeanLoader(context);
                }
            }
        }
        return INSTANCE;
    }

    public void load(final RequestListener<NotificationBean> callback) {
        netController.fetchDetailedInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                // Parsing happens before the null-callback check. A null bean is reported as a
                // failure with no reason text.
                NotificationBean notificationBean = JSON.parseObject(object.toString(), NotificationBean.class);
                if (callback == null) {
                    return;
                }
                if(notificationBean == null){
                    CallbackDispatcher.dispatchFail(callback, "");
                }else{
                    CallbackDispatcher.dispatchSuccess(callback, notificationBean);
                }
            }
        }, new Response.ErrorListener(){

            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback == null) {
                    return;
                }
                // Network errors forward the VolleyError message, which can be null.
                CallbackDispatcher.dispatchFail(callback, error.getMessage());
            }
        });
    }
}
