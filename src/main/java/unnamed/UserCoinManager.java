/*
 * Keeps the current user's coin and profile info in a process-wide singleton and talks to the coin
 * service through UserCoinRequest. fetchUserInfo, addCoins, subtractCoins and
 * claimFirstSignInReward each post a UserInfoEvent on the default EventBus when they start,
 * another on success and another on failure: fetch uses 1/2/3, add and first sign-in use 11/12/13,
 * and subtract uses 21/22/23. Every response except queryUserCoinInfo's is parsed with fastjson
 * and replaces the cached userInfo. The class also implements IUserService by mapping that
 * interface onto its own methods.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.common.account.CoinBean;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.obraren.sceneadsdk.base.common.account.UserInfoEvent;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.net.NetCallback;
import com.obraren.sceneadsdk.base.net.NetCallbackHelper;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetUrlUtils;
import com.obraren.sceneadsdk.base.net.RequestListener;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ServiceManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UserCoinManager implements IUserService {

    /**
     * Volatile and also read and written under the CoinBean class lock. It stays null until the
     * first successful response.
     */
    private volatile UserInfoBean userInfo;

    private static UserCoinManager sInstance;
    private Context mContext;
    private UserCoinRequest mUserCoinRequest;

    /**
     * Keeps the application context rather than the caller's context; the request object is built
     * from the same context.
     */
    private UserCoinManager(Context context) {
        this.mContext = context.getApplicationContext();
        this.mUserCoinRequest = new UserCoinRequest(mContext);
    }

    public static UserCoinManager getInstance(Context context) {
        // Double-checked creation. Only the context from the first call is used; contexts passed
        // on later calls are ignored.
        if (sInstance == null) {
            synchronized (UserCoinManager.class) {
                if (sInstance == null) {
                    sInstance = new UserCoinManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 取用户信息
     */
    public UserInfoBean getUserInfo() {
        // Returns null until some response has been cached.
        synchronized (CoinBean.class) {
            return userInfo;
        }
    }

    /**
     * 设置用户信息
     */
    private void setUserInfo(UserInfoBean userInfo) {
        // A null parse result leaves the previous info in place instead of clearing it.
        if (userInfo == null) return;
        synchronized (CoinBean.class) {
            this.userInfo = userInfo;
        }
    }

    /**
     * 获取用户信息
     */
    public void fetchUserInfo() {
        //触发事件
        EventBus.getDefault().post(new UserInfoEvent(1));
        // Event 1 has already been posted; event 2 with the parsed user or event 3 follows when
        // the request completes.
        mUserCoinRequest.getUserCoin(
                user -> handleUserInfoResponse(user),
                error -> onFetchUserInfoError(error)
        );
    }

    /**
     * 处理获取用户信息返回结果
     */
    private void handleUserInfoResponse(JSONObject response) {
        // The JSONObject is turned back into text and parsed by fastjson into a UserInfoBean.
        UserInfoBean user = JSON.parseObject(response.toString(), UserInfoBean.class);
        setUserInfo(user);
        //触发事件
        EventBus.getDefault().post(new UserInfoEvent(2, user));
    }

    /**
     * 处理获取用户信息错误
     */
    private static void onFetchUserInfoError(VolleyError error) {
        //触发事件
        EventBus.getDefault().post(new UserInfoEvent(3));
    }

    /**
     * 网络请求接口--请求用户信息
     */
    public void requestUserInfo(final NetCallback<UserInfoBean> callback) {
        // Same endpoint as fetchUserInfo, but the result goes to the callback instead of events;
        // the cache is still updated.
        mUserCoinRequest.getUserCoin(
                o -> onUserInfoResponse(callback, o),
                error -> onUserInfoError(callback, error)
        );
    }

    private void onUserInfoResponse(NetCallback<UserInfoBean> callback, JSONObject o) {
        UserInfoBean user = JSON.parseObject(o.toString(), UserInfoBean.class);
        setUserInfo(user);
        NetCallbackHelper.notifySuccess(callback, user);
    }

    /**
     * Passes error.getMessage(), which can be null when the Volley error carries no message.
     */
    private static void onUserInfoError(NetCallback<UserInfoBean> callback, VolleyError error) {
        NetCallbackHelper.notifyFail(callback, error.getMessage());
    }

    /**
     * 接口--请求用户金币信息
     */
    public void queryUserCoinInfo(final NetCallback<UserInfoBean> callback) {
        // Sends an empty body. Unlike the other calls, the URL is built here from the host, the
        // service name and a path with isCreate=0.
        JSONObject requestObj = new JSONObject();
        NetRequest.requestBuilder(mContext)
                .method(0)
                .json(requestObj)
                .url(
                        NetUrlUtils.getUrl(NetUrlUtils.getHost(),
                                "scenead_core_service",
                                "/api/userCoin/getUserCoinInfo?isCreate=0"))
                .success(o -> onCoinInfoResponse(callback, o))
                .fail(error -> onCoinInfoError(callback, error))
                .build().request();
    }

    /**
     * 请求金币信息成功
     */
    private static void onCoinInfoResponse(NetCallback<UserInfoBean> callback, JSONObject o) {
        // The result goes only to the callback and does not replace the cached userInfo.
        UserInfoBean info = JSON.parseObject(o.toString(), UserInfoBean.class);
        NetCallbackHelper.notifySuccess(callback, info);
    }

    /**
     * 请求金币信息出错
     */
    private static void onCoinInfoError(NetCallback<UserInfoBean> callback, VolleyError error) {
        NetCallbackHelper.notifyFail(callback, error.getMessage());
    }

    /**
     * 增加金币
     */
    public void addCoins(int businessId, int coinCount, String reason, UserCoinCallback callback) {
        //触发事件
        EventBus.getDefault().post(new UserInfoEvent(11));
        // Event 11 has been posted; event 12 or event 13 follows with the result.
        mUserCoinRequest.addCoin(businessId, coinCount, reason,
                user -> onAddCoinsResponse(callback, user),
                error -> onAddCoinsError(callback, error)
        );
    }

    /**
     * 添加金币成功
     */
    private void onAddCoinsResponse(UserCoinCallback callback, JSONObject user) {
        // The cache and event 12 are updated before the callback is queued, so a callback that
        // reads getUserInfo sees the new value.
        UserInfoBean _userInfo = JSON.parseObject(user.toString(), UserInfoBean.class);
        //保存用户信息
        setUserInfo(_userInfo);
        //触发事件
        EventBus.getDefault().post(new UserInfoEvent(12, _userInfo));
        //处理回调
        if (callback != null) {
            //触发Callback
            ThreadUtils.runOnUiThread(() -> notifyAddCoinsSuccess(callback, _userInfo));
        }
    }

    /**
     * 通知添加金币成功
     */
    private static void notifyAddCoinsSuccess(UserCoinCallback callback, UserInfoBean _userInfo) {
        //触发Callback
        callback.onSuccess(_userInfo);
    }

    /**
     * 添加金币失败
     */
    private static void onAddCoinsError(UserCoinCallback callback, VolleyError error) {
        //触发事件
        EventBus.getDefault().post(new UserInfoEvent(13, error.getMessage()));
        //处理回调
        if (callback != null) {
            //触发Callback
            ThreadUtils.runOnUiThread(() -> notifyAddCoinsFailure(callback, error));
        }
    }

    /**
     * 通知添加金币失败
     */
    private static void notifyAddCoinsFailure(UserCoinCallback callback, VolleyError error) {
        //触发Callback
        callback.onFailure(error.getMessage());
    }

    /**
     * 扣除金币
     */
    public void subtractCoins(int businessId, int coinCount, String reason) {
        //触发事件
        EventBus.getDefault().post(new UserInfoEvent(21));
        // Takes no caller callback, so the result can be seen only through events 22/23 and the
        // cached info.
        mUserCoinRequest.subtractCoin(businessId, coinCount, reason,
                this::onSubtractCoinsResponse,
                UserCoinManager::onSubtractCoinsError
        );
    }

    /**
     * 扣除金币成功
     */
    private void onSubtractCoinsResponse(JSONObject user) {
        UserInfoBean _userInfo = JSON.parseObject(user.toString(), UserInfoBean.class);
        setUserInfo(_userInfo);
        //触发事件
        EventBus.getDefault().post(new UserInfoEvent(22, _userInfo));
    }

    /**
     * 扣除金币失败
     */
    private static void onSubtractCoinsError(VolleyError error) {
        //触发事件
        EventBus.getDefault().post(new UserInfoEvent(23));
    }

    @Override
    public void addJddFirstCoin(SceneAdPath sceneAdPath) {
        // Interface entry point that runs the first sign-in reward flow.
        claimFirstSignInReward(sceneAdPath);
    }

    @Override
    public void getUserInfoFromNet(RequestListener<UserInfoBean> listener) {
        // The listener is passed straight to requestUserInfo as its callback.
        requestUserInfo(listener);
    }

    /**
     * 首次签到领取奖励
     */
    public void claimFirstSignInReward(SceneAdPath sceneAdPath) {
        //触发事件
        EventBus.getDefault().post(new UserInfoEvent(11));
        // Uses a fixed business id with coinCount 0. Because addCoin leaves out counts that are
        // not above zero, the body carries only businessType and reason.
        mUserCoinRequest.addCoin(10036, 0, "记点点首次签到",
                object -> this.onSignInResponse(sceneAdPath, object),
                UserCoinManager::onSignInError);
    }

    /**
     * 首次签到成功
     */
    private void onSignInResponse(SceneAdPath sceneAdPath, JSONObject object) {
        UserInfoBean _userInfo = JSON.parseObject(object.toString(), UserInfoBean.class);
        setUserInfo(_userInfo);
        //触发事件
        EventBus.getDefault().post(new UserInfoEvent(12, _userInfo));
        // The dialog opens only when the response reports an award above zero, and it uses the
        // stored application context.
        if (_userInfo != null && _userInfo.getAwardCoin() > 0) {
            //显示金币弹窗
            ServiceManager.getService(ISupportService.class)
                    .openJddDialog(mContext,
                            _userInfo.getAwardCoin(),
                            _userInfo.getAwarDtime(),
                            sceneAdPath);
        }
    }

    /**
     * 首次签到失败
     */
    private static void onSignInError(VolleyError error) {
        //触发事件
        EventBus.getDefault().post(new UserInfoEvent(13));
    }
}
