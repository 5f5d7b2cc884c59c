/*
 * Builds and sends the coin service calls through the BaseNetController request builder, resolving
 * paths against the service named by getFunName. Each method fills a JSON body, wires in the
 * caller's Volley success and error listeners, sets a method code and sends the request. If
 * building throws, the exception is logged and swallowed, and neither listener is called.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

/**
 * 用户金币信息相关接口
 */
public class UserCoinRequest extends BaseNetController {

    /**
     * The simple class name, used as the log tag.
     */
    private final String tag = getClass().getSimpleName();

    public UserCoinRequest(Context mContext) {
        super(mContext);
    }

    /**
     * 获取用户信息
     */
    public void getUserCoin(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Sends an empty JSON body with method code 0.
        String url = getUrl("/api/userCoin");
        try {
            JSONObject requestBody = new JSONObject();
            requestBuilder()
                    .url(url)
                    .json(requestBody)
                    .success(listener)
                    .fail(errorListener)
                    .method(0)
                    .build()
                    .request();
        } catch (Exception e) {
            // A failure here only logs, so the caller's listeners are never called for this
            // request.
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }

    /**
     * 增加金币
     */
    public void addCoin(int businessId,
                        int coinCount,
                        String reason,
                        Response.Listener<JSONObject> listener,
                        Response.ErrorListener errorListener) {
        String url = getUrl("/api/userCoin/addNew");
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put("businessType", businessId);
            // Zero or negative counts are left out; for example, addCoin(10036, 0, ...) sends only
            // businessType and reason.
            if (coinCount > 0)
                requestBody.put("coinCount", coinCount);
            requestBody.put("reason", reason);
            requestBuilder()
                    .url(url)
                    .json(requestBody)
                    .success(listener)
                    .fail(errorListener)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }

    /**
     * 扣除金币
     */
    public void subtractCoin(int businessId,
                             int coinCount,
                             String reason,
                             Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        String url = getUrl("/api/userCoin/subtract");
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put("businessType", businessId);
            // Unlike addCoin, the count is always sent, even when it is zero.
            requestBody.put("coinCount", coinCount);
            requestBody.put("reason", reason);
            requestBuilder()
                    .url(url)
                    .json(requestBody)
                    .success(listener)
                    .fail(errorListener)
                    .method(2)
                    .build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }

    @Override
    protected String getFunName() {
        // The service name that getUrl resolves paths against; UserCoinManager.queryUserCoinInfo
        // uses the same name.
        return "scenead_core_service";
    }

}
