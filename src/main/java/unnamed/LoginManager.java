/*
 * Keeps the signed-in account. User info is cached in memory under a lock and mirrored to
 * preferences, so token, uid and restore payload fall back to stored values when memory is empty.
 * ensureLogin uses an authenticated login when a restore payload exists and a guest login
 * otherwise. Both post the common JSON params with headers derived from the body and, on success,
 * pass through updateLoginInfo, which stores the account, hands the payload to the configured
 * callback and notifies login. refreshToken swaps the token at most once per calendar day.
 * setRestorePayload either parks a payload before init or switches account at once.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.RestorePayloadCallback;
import com.cmcm.cmgame.bean.LoginInfoBean;
import com.cmcm.cmgame.bean.RefreshTokenBean;
import com.cmcm.cmgame.bean.UserInfoBean;
import com.cmcm.cmgame.report.AccountReport;
import com.cmcm.cmgame.utils.AccountDataUtils;
import com.cmcm.cmgame.utils.HttpUtils;
import com.cmcm.cmgame.utils.PreferencesUtils;
import com.cmcm.cmgame.utils.SdkConfig;
import com.cmcm.cmgame.utils.TimeUtils;
import com.gm.commonlib.gpvm;
import com.google.gson.Gson;

import okhttp3.Headers;
import okhttp3.RequestBody;

/**
 * 账号模块，主要负责请求登录、刷新token、通知账号信息更新
 * 用户信息的获取也在这里
 * <p>
 * 1、登录接口，登录信息缓存一份，不必每次获取token都调用登录接口
 * 2、刷新接口，刷新token，每天调用一次
 */

public class LoginManager {
    /**
     * Holds a payload handed over before SDK init. resolveRestorePayload saves and uses it only
     * when no stored payload exists.
     */
    private String pendingRestorePayload;// 新设置的restorePayLoad，sdk未初始化

    /**
     * Guards userInfo; reads and writes go through the two helpers below.
     */
    private final Object lock = new Object();

    private UserInfoBean userInfo;


    private static final class SingletonHolder {
        private static final LoginManager INSTANCE = new LoginManager();
    }

    public static LoginManager getInstance() {
        return LoginManager.SingletonHolder.INSTANCE;
    }


    /**
     * Loads the native library once, when the singleton is first created.
     */
    private LoginManager() {
        System.loadLibrary("native-gamesdk");
    }

    private UserInfoBean getCachedUserInfo() {
        synchronized (lock) {
            return userInfo;
        }
    }

    private void setCachedUserInfo(UserInfoBean info) {
        synchronized (lock) {
            userInfo = info;
        }
    }

    /**
     * Checks memory first, then the stored token. An empty result means not logged in, which is
     * exactly what isLoggedIn checks.
     */
    public String getToken2() {
        if (getCachedUserInfo() != null) {
            return getCachedUserInfo().getToken();
        }

        return PreferencesUtils.getString("key_biz_token_cache", "");
    }

    public long getUid2() {
        if (getCachedUserInfo() != null) {
            return getCachedUserInfo().getUid();
        }

        return PreferencesUtils.getLong("key_user_id_cache", 0L);
    }

    /**
     * Falls back to the stored payload. An empty result sends ensureLogin to the pending payload
     * or, failing that, to a guest login.
     */
    public String getRestorePayload() {
        if (getCachedUserInfo() != null) {
            return getCachedUserInfo().getRestorePayLoad();
        }

        return PreferencesUtils.getString("key_restore_payload_cache", "");
    }

    /**
     * An empty payload is ignored. Before init, the old account is wiped and the payload is
     * parked. After init, an unchanged payload does nothing, while a new one wipes the account,
     * saves the payload and starts an authenticated login.
     */
    public void setRestorePayload(Boolean isSdkInit, String restorePayLoad) {

        if (!TextUtils.isEmpty(restorePayLoad)) {
            Log.i("gamesdk_Request", "setRestorePayload initedSDk: " + isSdkInit
                    + " restorePayload: " + restorePayLoad);

            if (!isSdkInit) {
                // Clearing makes isLoggedIn false, so the next ensureLogin logs in with the parked
                // payload instead of keeping the old token.
                AccountDataUtils.clearCache();
                clearLoginInfo();
                pendingRestorePayload = restorePayLoad;
            } else {
                String savedRestorePayLoad = PreferencesUtils.getString("key_restore_payload_cache", "");

                Log.i("gamesdk_Request", "setRestorePayload initedSDk: " + isSdkInit
                        + " savedRestorePayLoad: " + savedRestorePayLoad);

                if (!restorePayLoad.equals(savedRestorePayLoad)) {
                    AccountDataUtils.clearCache();
                    clearLoginInfo();
                    // Saving before performAuthLogin leaves the new payload stored even if the
                    // login request fails.
                    saveRestorePayload(restorePayLoad);
                    performAuthLogin();
                }
            }
        }
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken2());
    }

    /**
     * Does nothing when a token exists. Otherwise, a stored or pending payload selects the
     * authenticated login, and an empty one selects the guest login.
     */
    public void ensureLogin() {
        final boolean loginOk = getInstance().isLoggedIn();

        if (!loginOk) {
            String restorePayload = resolveRestorePayload();
            if (!TextUtils.isEmpty(restorePayload)) {
                performAuthLogin();
            } else {
                getInstance().guestLogin();
            }
        }
    }

    private void guestLogin() {
        Log.d("gamesdk_Request", "get tourist account");

        String url = AccountUrls.GUEST_LOGIN_URL;
        // Only an http: or https: URL is requested. Anything else, including an empty constant, is
        // logged and skipped.
        if (TextUtils.isEmpty(url) || !url.startsWith("http:") && !url.startsWith("https:")) {
            Log.i("gamesdk_Request", "guestLogin error and url: " + url);
            return;
        }

        // The headers are built from the exact body string that is sent, because one header value
        // is computed from it.
        final String params = buildCommonParams();
        final Headers header = buildHeaders(params);

        HttpUtils.post(url, header, RequestBody.create(HttpUtils.JSON, params), new HttpUtils.Callback() {

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                LoginInfoBean loginBean = gson.fromJson(response, LoginInfoBean.class);
                if (loginBean.getRespCommon() != null) {
                    int ret = loginBean.getRespCommon().getRet();//0:成功，其他:失败

                    if (ret == 0) {
                        Log.i("gamesdk_Request", "游客登录成功");

                        updateLoginInfo(loginBean);
                    } else {
                        Log.e("gamesdk_Request", "游客登录失败，ret：" + ret);
                        // The first report argument is 1 for guest login, 2 for refresh and 4 for
                        // auth login. The second pairs 1 with request failed, 2 with empty data
                        // and 3 with an abnormal request.
                        AccountReport reporter = new AccountReport();
                        reporter.report(1, 1, "请求失败");//发送一个请求失败报告
                    }
                } else {
                    Log.e("gamesdk_Request", "游客登录数据异常");
                    AccountReport reporter = new AccountReport();
                    reporter.report(1, 3, "请求异常");//发送一个请求异常的报告
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Log.e("gamesdk_Request", "游客登录失败", e);
                AccountReport reporter = new AccountReport();
                reporter.report(1, 3, "请求异常");//发送一个请求异常的报告
            }
        });
    }

    /**
     * Needs a user info with a non-empty token; otherwise it reports empty data and leaves the
     * cached account unchanged. On success, memory and all four preference keys are written before
     * the payload callback and the login notification run. The whole update holds the lock, and
     * setCachedUserInfo re-enters it, which Java monitors allow.
     */
    private void updateLoginInfo(LoginInfoBean bean) {
        synchronized (lock) {
            UserInfoBean userInfo = bean.getUserInfo();

            if (userInfo == null || userInfo.getToken().isEmpty()) {
                Log.e("gamesdk_Request", "更新用户数据，token为空");
                AccountReport reporter = new AccountReport();
                reporter.report(1, 2, "请求到的数据为空");
            } else {
                Log.i("gamesdk_Request", "updateLoginInfo loginInfo: " + userInfo.getRestorePayLoad());
                setCachedUserInfo(userInfo);

                // 保存token
                PreferencesUtils.putString("key_biz_token_cache", userInfo.getToken());

                // 保存该token对应的用户userId
                PreferencesUtils.putLong("key_user_id_cache", userInfo.getUid());

                // 保存restorePayload
                PreferencesUtils.putString("key_restore_payload_cache", userInfo.getRestorePayLoad());

                // 是否登录
                PreferencesUtils.putBoolean("key_account_is_login", true);

                RestorePayloadCallback listener = SdkConfig.getRestorePayloadCallback();
                if (!TextUtils.isEmpty(userInfo.getRestorePayLoad()) && listener != null) {
                    listener.onRestorePayload(userInfo.getRestorePayLoad());
                }

                AccountNotifier.notifyLogin();
            }
        }
    }

    public void notifyAccountUpdate() {
        AccountNotifier.notifyAccountUpdate();
    }

    /**
     * Resets memory and the stored account keys to the same empty defaults the getters fall back
     * to, so isLoggedIn turns false. It also clears cmcp and sets its expire time to -1.
     */
    public void clearLoginInfo() {
        userInfo = null;

        PreferencesUtils.putString("key_biz_token_cache", "");
        PreferencesUtils.putLong("key_user_id_cache", 0L);
        PreferencesUtils.putString("key_restore_payload_cache", "");
        PreferencesUtils.putBoolean("key_account_is_login", false);
        PreferencesUtils.putString("cmcp", "");
        PreferencesUtils.putLong("cmcp-expire-time", -1L);
    }

    /**
     * Needs a token and skips when the last refresh happened today; a stored 0 means never
     * refreshed. Only a successful reply records the refresh time, so after a failure a later call
     * on the same day tries again.
     */
    public void refreshToken() {
        if (!isLoggedIn()) {
            Log.i("gamesdk_Request", "未登录，不需要刷新token");
            return;
        }

        // Example: a refresh stored earlier today makes isToday true and returns; one stored
        // yesterday goes on to the request.
        long lastRefresh = PreferencesUtils.getLong("key_last_refresh_token", 0L);
        if (lastRefresh > 0) {
            if (TimeUtils.isToday(lastRefresh)) {
                Log.i("gamesdk_Request", "今天刷新token已完成");
                return;
            }
        }

        Log.i("gamesdk_Request", "开始刷新token");

        String url = AccountUrls.REFRESH_TOKEN_URL;
        if (TextUtils.isEmpty(url) || !url.startsWith("http:") && !url.startsWith("https:")) {
            Log.i("gamesdk_Request", "performRefreshToken error and url: " + url);
            return;
        }

        final String params = buildCommonParams();
        final Headers headers = buildHeaders(params);

        HttpUtils.post(url, headers, RequestBody.create(HttpUtils.JSON, params), new HttpUtils.Callback() {

            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                RefreshTokenBean refreshTokenBean = gson.fromJson(s, RefreshTokenBean.class);
                if (refreshTokenBean.getRespCommon() != null) {
                    int ret = refreshTokenBean.getRespCommon().getRet();
                    if (ret == 0) {
                        if (!TextUtils.isEmpty(refreshTokenBean.getRefreshToken())) {
                            Log.i("gamesdk_Request", "刷新token成功");
                            // 保存新的token
                            setToken2(refreshTokenBean.getRefreshToken());

                            // 保存刷新时间
                            PreferencesUtils.putLong("key_last_refresh_token", System.currentTimeMillis());

                            // 刷新token后需要保存RestorePayLoad
                            if (!TextUtils.isEmpty(refreshTokenBean.getRestorePayload())) {
                                // An empty payload in the reply keeps the stored one and skips the
                                // callback.
                                saveRestorePayload(refreshTokenBean.getRestorePayload());

                                RestorePayloadCallback listener = SdkConfig.getRestorePayloadCallback();
                                if (listener != null) {
                                    listener.onRestorePayload(refreshTokenBean.getRestorePayload());
                                }
                            }
                        } else {
                            AccountReport reporter = new AccountReport();
                            reporter.report(2, 2, "请求到的数据为空");
                        }
                    } else {
                        Log.e("gamesdk_Request", "刷新token失败，ret：" + ret);
                        AccountReport reporter = new AccountReport();
                        reporter.report(2, 3, "请求异常");//发送一个请求异常的报告
                    }
                } else {
                    Log.e("gamesdk_Request", "刷新token数据异常");
                    AccountReport reporter = new AccountReport();
                    reporter.report(2, 1, "请求失败");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Log.e("gamesdk_Request", "请求刷新token接口异常了：", e);
                AccountReport reporter = new AccountReport();
                reporter.report(2, 3, "请求异常");//发送一个请求异常的报告
            }
        });
    }

    /**
     * Same request shape as the guest login, posted to the auth URL. A success with an empty token
     * is reported as empty data instead of updating the account.
     */
    private void performAuthLogin() {
        Log.i("gamesdk_Request", "开始AuthLogin");

        String url = AccountUrls.AUTH_LOGIN_URL;
        if (TextUtils.isEmpty(url) || !url.startsWith("http:") && !url.startsWith("https:")) {
            Log.i("gamesdk_Request", "performAuthLogin error and url: " + url);
            return;
        }

        final String params = buildCommonParams();
        final Headers headers = buildHeaders(params);

        HttpUtils.post(url, headers, RequestBody.create(HttpUtils.JSON, params), new HttpUtils.Callback() {

            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                LoginInfoBean loginBean = gson.fromJson(s, LoginInfoBean.class);
                if (loginBean.getRespCommon() != null) {
                    int ret = loginBean.getRespCommon().getRet();
                    if (ret == 0) {
                        Log.i("gamesdk_Request", "AuthLogin成功");

                        if (loginBean.getUserInfo().getToken().isEmpty()) {
                            Log.i("gamesdk_Request", "performAuthLogin，token为空");
                            AccountReport reporter = new AccountReport();
                            reporter.report(4, 2, "请求到的数据为空");
                        } else {
                            updateLoginInfo(loginBean);
                        }
                    } else {
                        Log.e("gamesdk_Request", "AuthLogin失败，ret：" + ret);
                        AccountReport reporter = new AccountReport();
                        reporter.report(4, 1, "请求失败");//发送一个请求失败报告
                    }
                } else {
                    Log.e("gamesdk_Request", "AuthLogin数据异常");
                    AccountReport reporter = new AccountReport();
                    reporter.report(4, 3, "请求异常");//发送一个请求异常的报告
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Log.e("gamesdk_Request", "请求AuthLogin接口异常了：", e);
                AccountReport reporter = new AccountReport();
                reporter.report(4, 3, "请求异常");//发送一个请求异常的报告
            }
        });
    }

    private void setToken2(String token2) {
        if (getCachedUserInfo() != null) {
            getCachedUserInfo().setToken(token2);
        }

        PreferencesUtils.putString("key_biz_token_cache", token2);
    }

    private void saveRestorePayload(String payLoad) {
        if (getCachedUserInfo() != null) {
            getCachedUserInfo().setRestorePayLoad(payLoad);
        }

        PreferencesUtils.putString("key_restore_payload_cache", payLoad);
    }

    /**
     * A stored payload wins over the pending one. A pending payload is saved on first use so later
     * calls find it in storage. When both are empty it returns "", which ensureLogin treats as a
     * guest login.
     */
    private String resolveRestorePayload() {
        String restorePayLoad = getRestorePayload();
        Log.i("gamesdk_Request", "getTrulyRestorePayload restorePayLoad: " + restorePayLoad +
                " tmpRestorePayLoad: " + pendingRestorePayload);
        if (!TextUtils.isEmpty(restorePayLoad)) {
            return restorePayLoad;
        } else if (!TextUtils.isEmpty(pendingRestorePayload)) {
            saveRestorePayload(pendingRestorePayload);
            return pendingRestorePayload;
        }
        return "";
    }

    /**
     * Adds a value computed natively from the body and its length, an access key made of the game
     * id plus a fixed suffix, the request time in seconds, the game id and the configured uid.
     */
    private Headers buildHeaders(final String body) {
        Headers.Builder builder = new Headers.Builder();

        String localMD5Secret = gpvm.stringFromJNI(body, body.length());
        String accessKey = SdkConfig.getGameId() + ":YOUR_ACCESS_KEY";

        builder.add("X-Md5-Secret", localMD5Secret);
        builder.add("X-Access-Key", accessKey);
        builder.add("X-Ts", currentTimestamp());
        builder.add("X-Cf-Appid", SdkConfig.getGameId());
        builder.add("X-Cf-Uid", Long.toString(SdkConfig.getUid()));
        return builder.build();
    }

    /**
     * Nests the common parameters under "common", so every account request sends a body of the
     * same shape.
     */
    private String buildCommonParams() {
        return "{" + "\"common\":" + new CommonRequestParams().toJsonString() + "}";
    }

    /**
     * Unix seconds, truncated: 12345678 ms gives "12345".
     */
    private String currentTimestamp() {
        return Long.toString(System.currentTimeMillis() / 1000L);
    }
}
