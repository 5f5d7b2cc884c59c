/*
 * Thin client for three POST endpoints of an account service: login, fetching user info and
 * binding a Weixin account. Each method builds a request through the inherited requestBuilder and
 * resolves its path with getNewUrl. The caller's Volley listeners go straight to the request, so
 * results and errors arrive only through those listeners; nothing is returned or cached here.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;

import org.json.JSONObject;

public class AccountApi extends BaseNetController {

    private static final String PATH_LOGIN = "/api/account/login";
    /**
     * 绑定微信账号
     */
    private static final String PATH_BIND_WEIXIN = "/api/account/bindWeixin";
    /**
     * 获取用户信息
     */
    private static final String PATH_USER_INFO = "/api/account/getUserInfo";


    /**
     * Protected, so instances come from this package or from subclasses, as WxAccountManager does.
     */
    protected AccountApi(Context context) {
        super(context);
    }

    public void bindWeixin(String iconUrl, String nickName, String openId, String unionId,
                           final Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
        // Holds the fields the bind endpoint reads; with Android's JSONObject, putting a null
        // value removes that key, so a missing id or name is left out rather than sent as null.
        JSONObject json = new JSONObject();
        try {
            json.put("headImgUrl", iconUrl);
            json.put("nickName", nickName);
            json.put("openId", openId);
            json.put("unionId", unionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestBuilder()
                .url(getNewUrl(PATH_BIND_WEIXIN))
                .json(json)
                .success(listener)
                .fail(errorListener)
                .method(Request.Method.POST)
                .build()
                .request();
    }

    public void getUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Sends no JSON body, yet the request still goes out as POST.
        requestBuilder()
                .url(getNewUrl(PATH_USER_INFO))
                .json(null)
                .success(listener)
                .fail(errorListener)
                .method(Request.Method.POST)
                .build()
                .request();
    }

    public void login(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder()
                .url(getNewUrl(PATH_LOGIN))
                .json(null)
                .success(listener)
                .fail(errorListener)
                .method(Request.Method.POST)
                .build()
                .request();
    }

    /**
     * Reports the service name through the base class's getFunName hook.
     */
    @Override
    protected String getFunName() {
        return "commerce_account_service";
    }
}
