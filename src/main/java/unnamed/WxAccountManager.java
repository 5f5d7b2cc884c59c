/*
 * Keeps one user's account state on top of AccountApi: it logs in, queries user info and binds
 * Weixin account data, parsing each JSON response into WxUserLoginResult with fastjson. Login and
 * both bind paths store the parsed result in userLoginResult, and later login calls return that
 * cached object without a request. Outcomes reach the caller only through the optional Volley
 * listeners, and any of these may be null.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.beans.wx.WxLoginResult;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateManager;

import org.json.JSONObject;

public class WxAccountManager {

    private final AccountApi api;

    /**
     * Blocks bindWeChat once true; it is filled from the login response and raised to true by a
     * bind response whose flag is set.
     */
    private boolean weChatBound;

    private boolean aliBound;

    private WxUserLoginResult userLoginResult;

    public WxAccountManager(Context context) {
        api = new AccountApi(context);
    }

    public void login(final Response.Listener<WxUserLoginResult> callback, final Response.ErrorListener errorCallback){
        // Any non-null cached result, from login or from a bind response, skips the request and is
        // delivered synchronously.
        if (userLoginResult != null){
            if (callback != null) {
                callback.onResponse(userLoginResult);
            }
            return;
        }
        api.login(object -> onLoginResponse(callback, object), error -> onLoginError(errorCallback, error));
    }

    private void onLoginResponse(Response.Listener<WxUserLoginResult> callback, JSONObject response) {
        // If parsing yields null, neither the login state nor the flags change, yet the callback
        // still receives null.
        userLoginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        if (userLoginResult != null) {
            DeviceActivateManager.getInstance().setLoginState(true);
            weChatBound = userLoginResult.isBindWeixinFlag();
            aliBound = userLoginResult.isBindAliFlag();
        }
        if (callback != null) {
            callback.onResponse(userLoginResult);
        }
    }

    private static void onLoginError(Response.ErrorListener errorCallBack, VolleyError error) {
        // A failed login marks the device as logged out before the caller's error listener runs.
        DeviceActivateManager.getInstance().setLoginState(false);
        if (errorCallBack != null) {
            errorCallBack.onErrorResponse(error);
        }
    }

    /**
     * Unlike login, this always sends a request and never touches the cached result or the bound
     * flags.
     */
    public void queryWxUserInfo(final Response.Listener<WxUserLoginResult> callback, final Response.ErrorListener errorListener) {
        api.getUserInfo(response -> onQueryResponse(callback, response),
                error -> onQueryError(callback, errorListener, error));
    }

    private static void onQueryResponse(Response.Listener<WxUserLoginResult> callback,
                                        JSONObject response) {
        if (callback != null) {
            // The response is parsed only when a callback will receive it.
            WxUserLoginResult result = JSON.parseObject(response.toString(), WxUserLoginResult.class);
            callback.onResponse(result);
        }
    }

    private static void onQueryError(Response.Listener<WxUserLoginResult> callback, Response.ErrorListener errorListener, VolleyError error) {
        LogUtils.logw(null, "queryWxUserInfo error : " + error.getMessage());
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    /**
     * 绑定微信账号,成功会返回用户信息
     */
    public void bindWeChatInfoToAccount(WxLoginResult result, final Response.Listener<WxUserLoginResult> callback,
                                        final Response.ErrorListener errorListener) {
        // A null result is reported through the error listener as a synthetic VolleyError, and no
        // request is sent.
        if (result == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError("接口请求参数为空"));
            }
            return;
        }

        WxLoginResult.UserInfo weChatUserInfo = result.getUserInfo();
        // Missing user info sends an empty nickname and icon, while a null openId or unionId from
        // the result is passed on as is.
        String nickName = weChatUserInfo != null ? weChatUserInfo.getNickName() : "";
        String iconUrl = weChatUserInfo != null ? weChatUserInfo.getIconUrl() : "";

        api.bindWeixin(iconUrl, nickName, result.getOpenId(), result.getUnionId(),
                response -> onBindWeChatInfoResponse(callback, response),
                error -> onBindWeChatInfoError(errorListener, error));
    }

    private void onBindWeChatInfoResponse(Response.Listener<WxUserLoginResult> callback,
                                          JSONObject response) {
        LogUtils.logi(null, "bindWeChatInfoToAccount response : " + response);
        // Replaces the cached login result, so a later login call returns this bind response
        // instead of sending a request.
        userLoginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        if (userLoginResult != null && userLoginResult.isBindWeixinFlag()) {
            weChatBound = true;
        }
        if (callback != null) {
            callback.onResponse(userLoginResult);
        }
    }

    private static void onBindWeChatInfoError(Response.ErrorListener errorListener, VolleyError error) {
        LogUtils.loge(null, "bindWeChatInfoToAccount fail : " + error.getMessage());
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    /**
     * 绑定微信账号
     */
    public void bindWeChat(String openId, String unionId, String iconUrl, String nickName) {
        // Once weChatBound is true this returns without a request and without any callback, since
        // this variant takes no listeners.
        if (weChatBound) {
            LogUtils.logi(null, "");
            return;
        }
        api.bindWeixin(iconUrl, nickName, openId, unionId,
                response -> onBindWeChatResponse(response),
                error -> onBindWeChatError(error));
    }

    private void onBindWeChatResponse(JSONObject response) {
        LogUtils.logi(null, "bindWeChat response : " + response);
        // Caches the result in the same way as the listener-based bind, but success and failure
        // are only logged.
        userLoginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        if (userLoginResult != null && userLoginResult.isBindWeixinFlag()) {
            weChatBound = true;
        }
    }

    private static void onBindWeChatError(VolleyError error) {
        LogUtils.loge(null,"bindWeChat fail : " + error.getMessage());
    }

    public boolean isWeChatBound(){
        return weChatBound;
    }

    public boolean isAliBound() {
        return aliBound;
    }

    public WxUserLoginResult getUserLoginResult() {
        return userLoginResult;
    }
}
