/*
 * Answers calls from the Cocos bridge. Each method takes the call's JSON parameters and either
 * returns a value at once, replies later through a completion handler, or passes the work on to
 * the ad SDK, the analytics libraries, an EventBus event or the host page. The feed, banner and
 * video ad helpers are created lazily by their load methods. The matching show and hide methods
 * reuse them and do nothing until a load has created them. Ad results go back to the game through
 * the page's callLoadAdView or callLoadSdkAd, with the page fetched again when each result
 * arrives.
 */
package org.cocos2dx.javascript.bridge_interface;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.util.SADisplayUtil;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.obraren.sceneadsdk.base.net.AdHeaderBuilder;
import com.obraren.sceneadsdk.base.net.NetCallback;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.statistics.StatisticsTracker;
import com.tornetra.base.utils.ApkDownloader;
import com.tornetra.base.utils.ServiceUtils;
import com.tornetra.base.widget.AdTipsView;

import java.util.Objects;

import org.cocos2dx.R;
import org.cocos2dx.event.CocosEvent;
import org.cocos2dx.feed_display_support.BannerAdDisplaySupport;
import org.cocos2dx.feed_display_support.FeedAdDisplaySupport;
import org.cocos2dx.feed_display_support.VideoAdSupport;
import org.cocos2dx.javascript.bridge.CocosCompletionHandler;
import org.cocos2dx.javascript.bridge.ICocosBridgeView;
import org.cocos2dx.javascript.utils.LogRecordUtils;
import org.cocos2dx.javascript.utils.NotchUtil;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DownloadTaskEvent;
import unnamed.NotificationUtils;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.UserCoinManager;

/**
 * Apart from destroy, each method takes the call's JSONObject as its first parameter, even where
 * it is ignored. ReqUserInfo also takes a completion handler for its asynchronous reply.
 */
public class CocosInterfaceImpl extends BaseCocosInterface {

    /**
     * Set on the first loadAdView that passes the null, page and store-check tests, and null until
     * then, so showAdView and hideAdView are skipped before any load.
     */
    private FeedAdDisplaySupport mFeedAdDisplaySupport;
    /**
     * Created by loadBannerAdView before its store-check test, so it can exist even when that flag
     * stops the load.
     */
    private BannerAdDisplaySupport mBannerAdDisplaySupport;
    /**
     * Created by loadAdSdk only after the store-check test. showAd returns early while this is
     * still null.
     */
    private VideoAdSupport mVideoAdSupport;

    public CocosInterfaceImpl(ICocosBridgeView bridgePage) {
        super(bridgePage);
    }

    /**
     * 获取产品号
     */
    public String getPrdid(final JSONObject callJson) {
        return SceneAdSdk.getPrdid();
    }

    /**
     * 获取应用名称
     */
    public String getAppName(final JSONObject callJson) {
        // Without a live activity the name is reported as an empty string rather than null.
        if (getActivity() == null) {
            return "";
        }
        return getActivity().getString(R.string.app_name);
    }

    /**
     * 获取设备id
     */
    public String getDeviceid(final JSONObject callJson) {
        return SceneAdSdk.getDeviceId(getApplication());
    }

    public String createRequestHeaderStr(final JSONObject callJson) {
        return SceneAdSdk.createRequestHeaderStr(getApplication());
    }

    /**
     * 获取公共头
     */
    public String getPhead(final JSONObject callJson) {
        return SceneAdSdk.getRequestHeader().toString();
    }

    /**
     * 获取广告公共头
     */
    public String getAdheadString(final JSONObject callJson) {
        return AdHeaderBuilder.build(getApplication()).toString();
    }

    /**
     * 根据请求body生成签名
     * <p>
     * callJson data 请求参数json
     */
    public String signRequestBody(final JSONObject callJson) {
        // Signs only the string stored under data. A missing data key hands optString's empty
        // default to the signer.
        if (callJson == null) {
            return "";
        }
        return SceneAdSdk.signRequestBody(callJson.optString("data"));
    }

    /**
     * 加载信息流广告
     */
    public void loadAdView(final JSONObject callJson) {

        if (callJson == null) {
            return;
        }
        if (getBridgePage() == null) {
            return;
        }
        // When the isStoreCheckHide preference is set, no ad is loaded; the game is answered at
        // once. For example, position top yields {"status":2,"position":"top"} through
        // callLoadAdView.
        if (SPUtils.getInstance().getBoolean("isStoreCheckHide")) {
            String position = callJson.optString("position");
            JSONObject json = new JSONObject();
            try {
                json.put("status", 2);
                json.put("position", position);
                ICocosBridgeView pageView = getBridgePage();
                if (pageView != null) {
                    pageView.callLoadAdView(json.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        // Built once from the page's feed container and the current activity, then reused by later
        // loads and by show and hide.
        if (mFeedAdDisplaySupport == null) {
            mFeedAdDisplaySupport = new FeedAdDisplaySupport(getBridgePage().getFeedAdContainer(), getActivity());
        }
        try {
            // The callback looks the page up again rather than capturing it, because the page may
            // be destroyed before the ad result arrives. In that case the result is dropped.
            mFeedAdDisplaySupport.loadAdView(callJson, adJson -> {
                if (SceneAdSdk.isDebug()) {
                    Log.i("CocosBridgeHandle", "loadAdView " + adJson);
                }
                ICocosBridgeView cocosBridgeView = getBridgePage();
                if (cocosBridgeView != null) {
                    cocosBridgeView.callLoadAdView(adJson);
                }
            });
        } catch (JSONException e) {
        }
    }

    /**
     * 显示信息流广告
     */
    public void showAdView(final JSONObject callJson) {

        // Ignored until loadAdView has created the helper, and also ignored for a null call.
        if (mFeedAdDisplaySupport != null && callJson != null) {
            try {
                mFeedAdDisplaySupport.showAdView(callJson);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * 隐藏信息流广告
     */
    public void hideAdView(final JSONObject callJson) {

        // Same guard as showAdView: hiding before any feed load does nothing.
        if (mFeedAdDisplaySupport != null && callJson != null) {
            try {
                mFeedAdDisplaySupport.hideAdView(callJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载底部banner广告
     */
    public void loadBannerAdView(JSONObject callJson) {

        if (callJson == null) {
            return;
        }
        if (getBridgePage() == null) {
            return;
        }
        if (mBannerAdDisplaySupport == null) {
            mBannerAdDisplaySupport = new BannerAdDisplaySupport(getBridgePage().getFeedAdContainer(), getActivity());
        }

        // Same early reply as the feed path, status 2 through callLoadAdView, sent after the
        // banner helper already exists.
        if (SPUtils.getInstance().getBoolean("isStoreCheckHide")) {
            String position = callJson.optString("position");
            JSONObject json = new JSONObject();
            try {
                json.put("status", 2);
                json.put("position", position);
                ICocosBridgeView pageView = getBridgePage();
                if (pageView != null) {
                    pageView.callLoadAdView(json.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }

        try {
            // Banner results share callLoadAdView with feed ads, so the game tells them apart by
            // the fields the helper puts in adJson. Any exception from the helper is caught here,
            // not only JSONException.
            mBannerAdDisplaySupport.loadAdView(callJson, adJson -> {
                if (SceneAdSdk.isDebug()) {
                    Log.i("CocosBridgeHandle", "loadAdView " + adJson);
                }
                ICocosBridgeView cocosBridgeView = getBridgePage();
                if (cocosBridgeView != null) {
                    cocosBridgeView.callLoadAdView(adJson);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 显示banner广告
     */
    public void showBannerAdView(final JSONObject callJson) {

        // Ignored until loadBannerAdView has created the helper.
        if (mBannerAdDisplaySupport != null && callJson != null) {
            try {
                mBannerAdDisplaySupport.showAdView(callJson);
            } catch (Exception e) {
            }
        }
    }


    /**
     * 隐藏banner广告
     */
    public void hideBannerAdView(final JSONObject callJson) {

        if (mBannerAdDisplaySupport != null && callJson != null) {
            try {
                mBannerAdDisplaySupport.hideAdView(callJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载视频广告
     */
    public void loadAdSdk(final JSONObject callJson) {
        // A live activity is required because the video helper is built from it.
        if (getActivity() == null) {
            return;
        }
        if (callJson == null) {
            return;
        }

        // Under the store-check flag the game receives status 1 through callLoadSdkAd, where the
        // feed and banner paths answer status 2.
        if (SPUtils.getInstance().getBoolean("isStoreCheckHide")) {
            String position = callJson.optString("position");
            JSONObject json = new JSONObject();
            try {
                json.put("status", 1);
                json.put("position", position);
                ICocosBridgeView pageView = getBridgePage();
                if (pageView != null)
                    pageView.callLoadSdkAd(json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        // Kept for showAd, which returns early unless this helper was created here.
        if (mVideoAdSupport == null) {
            mVideoAdSupport = new VideoAdSupport(getActivity());
        }
        try {
            // Video results travel through callLoadSdkAd, again resolving the page only when the
            // result arrives.
            mVideoAdSupport.loadAdSdk(callJson, adJson -> {
                if (SceneAdSdk.isDebug()) {
                    Log.i("CocosBridgeHandle", "loadAdSdk " + adJson);
                }
                ICocosBridgeView cocosBridgeView = getBridgePage();
                if (cocosBridgeView != null) {
                    cocosBridgeView.callLoadSdkAd(adJson);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放视频广告
     */
    public void showAd(final JSONObject params) {
        // The store-check branch runs before the helper and null tests. It reports status 2
        // through callLoadSdkAd and shows a fixed toast via toast() instead of playing an ad.
        if (SPUtils.getInstance().getBoolean("isStoreCheckHide")) {
            try {
                String position = params.optString("position");
                JSONObject json = new JSONObject();
                json.put("status", 2);
                json.put("position", position);
                ICocosBridgeView pageView = getBridgePage();
                if (pageView != null)
                    pageView.callLoadSdkAd(json.toString());
                JSONObject jsonToast = new JSONObject();
                jsonToast.put("text", "暂无广告，请稍后再试");
                toast(jsonToast);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        if (mVideoAdSupport == null || params == null) {
            return;
        }

        try {
            mVideoAdSupport.showAd(params);
            params.optInt("status", 0);
            // adTips falls back to a fixed reward hint when absent. Passing an empty adTips string
            // turns the overlay off.
            String adTips = params.optString("adTips", "观看完整视频领取奖励");
            if (!TextUtils.isEmpty(adTips)) {
                // The tip is added one second later on the UI thread, to whichever activity is
                // then on top. It is skipped if that activity has no window, is destroyed or
                // finishing, or has MainGame in its class name.
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    Activity topActivity = ActivityUtils.getTopActivity();
                    if (topActivity == null || topActivity.getWindow() == null
                            || topActivity.isDestroyed() || topActivity.isFinishing()
                            || topActivity.getLocalClassName().contains("MainGame")) {
                        return;
                    }
                    ViewGroup decorView = (ViewGroup) ActivityUtils.getTopActivity().getWindow().findViewById(android.R.id.content);
                    AdTipsView adTipsView = new AdTipsView(ActivityUtils.getTopActivity().getApplicationContext());
                    adTipsView.setContent(adTips);
                    // The tip view goes into the content frame at wrap-content size, and each
                    // shown tip is tracked as ad_tips_show with empty properties.
                    decorView.addView(adTipsView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    SensorsDataAPI.sharedInstance().track("ad_tips_show", new JSONObject());
                }, 1000L);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * cocos通知游戏重试token
     */
    public void retryToken(final JSONObject callJson) {
        // Posts event code 3 when NetworkUtils reports a connection and code 5 otherwise; what
        // follows is up to the event's subscribers.
        if (NetworkUtils.isConnected()) {
            EventBus.getDefault().post(new CocosEvent(3, "retryToken"));
        } else {
            EventBus.getDefault().post(new CocosEvent(5, "retryTokenFaild"));
        }
    }

    /**
     * 调用手机震动
     *
     * @param callJson 参数
     */
    public void setVibrator(final JSONObject callJson) {

        Activity activity = getActivity();
        // Needs both the call and a live activity, since the vibrator service is fetched from the
        // activity.
        if (callJson == null || activity == null) {
            return;
        }
        //设置震动，第一个参数为等待时间，第二个参数为震动持续时间，单位都为ms
        // 最后一个参数为 -1 表示不重复
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // A missing time key gives 0 from optInt, so the pattern becomes {0, 0}.
        long[] param = {0, callJson.optInt("time")};
        vib.vibrate(param, -1);
    }

    /**
     * 是否是测试模式
     */
    public boolean isTestServer(final JSONObject jsonObject) {

        return SceneAdSdk.isTest();
    }

    /**
     * 统计事件
     */
    public void doStatistics(final JSONObject callJson) {
        if (callJson == null) {
            return;
        }
        // eventName and content are forwarded as given. A missing content key passes null from
        // optJSONObject.
        StatisticsTracker.getInstance(getApplication()).doStatistics(callJson.optString("eventName"), callJson.optJSONObject("content"));
    }

    /**
     * 获取刘海屏的高度
     */
    public int getLiuHaiHeight(final JSONObject callJson) {
        return NotchUtil.sNotchHeight(getActivity());
    }


    public int getBottomBannerHeight(final JSONObject callJson) {
        // Returns 45 dp converted to pixels for the current activity, e.g. 135 px at a display
        // density of 3.0.
        return SADisplayUtil.dip2px(getActivity(), 45.0F);
    }

    /**
     * 获取网络状态
     */
    public String getNetworkState(final JSONObject callJson) {
        return Machine.buildNetworkState(getApplication());
    }

    /**
     * 用户注销账号
     */
    public void cancelAccount(final JSONObject callJson) {
        // Like the other navigation calls below, this only posts a CocosEvent. The numeric code
        // given to the event is what subscribers use to tell the requests apart.
        EventBus.getDefault().post(new CocosEvent(17));
    }

    /**
     * 游戏版的去使用场景app接口
     */
    public void launchSceneSdkPage(JSONObject callJsonObject) {
        Activity activity = getActivity();
        if (activity != null) {
            // The whole call JSON is passed to the SDK as a string, and nothing happens without a
            // live activity.
            SceneAdSdk.launch(activity, callJsonObject.toString());
        }
    }

    /**
     * auth微信获取信息
     */
    public void authWechat(final JSONObject callJson) {
        EventBus.getDefault().post(new CocosEvent(6, "authWechat"));
    }

    public void toast(final JSONObject callJson) {
        if (callJson == null) {
            return;
        }
        ICocosBridgeView cocosBridgeView = getBridgePage();
        if (cocosBridgeView != null) {
            // The toast is raised on the UI thread through the page, so nothing is shown when the
            // page is gone. Any failure while showing is only printed.
            cocosBridgeView.runOnUiThread(() -> {

                try {
                    ToastUtils.makeToast(getApplication(), callJson.optString("text")
                            , Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
        }

    }

    public void recordLog(final JSONObject callJson) {
        if (callJson == null) {
            return;
        }
        // The log record is written on a worker thread so the bridge call returns without waiting
        // for storage.
        ThreadUtils.runOnWorkThread(() -> LogRecordUtils.record(getApplication(), callJson.optString("tag"), callJson.optString("content")));
    }

    public boolean isDebug(JSONObject jsonObject) {
        return SceneAdSdk.isDebug();
    }

    public void enableOnResumeOnPause(JSONObject callJsonObject) {
        if (callJsonObject == null ) {
            return;
        }
        if (getBridgePage() == null) {
            return;
        }
        // A missing enable key counts as false.
        boolean enable = callJsonObject.optBoolean("enable", false);
        getBridgePage().enableOnResumeOnPause(enable);
    }

    public void finishCocosLaunch(JSONObject callJsonObject) {
        EventBus.getDefault().post(new CocosEvent(1, "finish"));
    }

    /**
     * 跳转闯关答题
     */
    public void toNewIdiomAnswer(final JSONObject callJson) {
        EventBus.getDefault().post(new CocosEvent(9));
    }

    public void exitGame(final JSONObject callJson) {
        EventBus.getDefault().post(new CocosEvent(2));
    }

    public void notifyConfig(final JSONObject callJson) {
        // The call JSON itself travels on the event for the subscriber to read.
        EventBus.getDefault().post(new CocosEvent(8, callJson));
    }

    /**
     * 客服
     */
    public void showCustomerService(final JSONObject callJson) {
        EventBus.getDefault().post(new CocosEvent(11));
    }

    public void updateHealthValue(JSONObject callJsonObject) {
    }

    /**
     * 隐私政策页面
     */
    public void showPrivacyPolicy(final JSONObject callJson) {
        EventBus.getDefault().post(new CocosEvent(18));
    }

    /**
     * 用户协议
     */
    public void showUserProtocol(final JSONObject callJson) {
        EventBus.getDefault().post(new CocosEvent(19));
    }

    /**
     * 提现规则页面
     */
    public void showWithdrawRule(final JSONObject callJson) {
        EventBus.getDefault().post(new CocosEvent(23));
    }

    /**
     * 分享页面
     */
    public void showSharePage(final JSONObject callJson) {
        EventBus.getDefault().post(new CocosEvent(22));
    }

    public boolean isNotificationEnabled(JSONObject callJsonObject) {
        Activity activity = getActivity();
        if (activity != null) {
            // Reports false when no activity is attached, without asking the system.
            return NotificationUtils.isNotificationEnabled(activity.getApplicationContext());
        }
        return false;
    }

    public void startNotificationSetting(JSONObject callJsonObject) {
        Activity activity = getActivity();
        if (activity != null) {
            NotificationUtils.openNotificationSetting(activity);
        }
    }

    public boolean isNetworkConnected(JSONObject callJsonObject) {
        // Reads ConnectivityManager directly: true only when there is an active network and it
        // reports itself available, false when there is no active network.
        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null) {
            return ni.isAvailable();
        }
        return false;
    }

    public void ReqUserInfo(JSONObject callJsonObject, CocosCompletionHandler cocosCompletionHandler) {
        // The reply is asynchronous, through the handler rather than a return value.
        UserCoinManager.getInstance(getApplication()).requestUserInfo(new NetCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                // On success the user info bean is serialized to a JSON string with fastjson and
                // passed to the handler.
                String s = JSON.toJSONString(userInfoBean);
                cocosCompletionHandler.complete(s);
            }

            @Override
            public void onFail(String msg) {
                // On failure the handler completes with no argument, so the game receives a reply
                // carrying no data.
                cocosCompletionHandler.complete();
            }
        });
    }

    public void trackUserProperties(JSONObject callJsonObject) {

    }

    public void track(JSONObject callJsonObject) {
        // Sent to SensorsData only when both eventName and props are present. If props is not a
        // JSON object, getJSONObject throws and the event is dropped.
        if (callJsonObject.has("eventName") && callJsonObject.has("props")) {
            try {
                SensorsDataAPI.sharedInstance().track(callJsonObject.getString("eventName"), callJsonObject.getJSONObject("props"));
            } catch (JSONException e) {
            }
        }
    }

    public void enableOnBackpressed(JSONObject callJsonObject) {
        // A missing enable key passes false. The flag reaches the page only while it is still
        // attached.
        boolean enable = callJsonObject.optBoolean("enable", false);
        if (getBridgePage() != null){
            getBridgePage().enableOnBackPressed(enable);
        }
    }

    /**
     * 开始下载最新版本apk
     */
    public void downloadNewVersionApk(final JSONObject callJson) {
        // The call JSON, holding whatever download details the game sent, rides on the event.
        EventBus.getDefault().post(new CocosEvent(12, callJson));
    }

    public void setKeyIsEnergyFull(final JSONObject callJson) {
        EventBus.getDefault().post(new CocosEvent(21, callJson));
    }

    public int justActivityType(final JSONObject callJson) {
        // Read-once value: the stored justActivityType is returned and immediately reset to -1.
        // For example, a stored 4 gives 4 on the first call and -1 on the next, until something
        // stores a new value.
        SharedPreferences sharedPreferences = getApplication().getSharedPreferences("share_data", Context.MODE_PRIVATE);
        int activityType = sharedPreferences.getInt("justActivityType", -1);
        sharedPreferences.edit().putInt("justActivityType", -1).apply();
        LogUtils.e("BannerDialog", "通知cocos跳转类型：" + activityType);
        return activityType;
    }

    public void executeDownloadTask(final JSONObject callJson) {
        // Posted as a DownloadTaskEvent with code 1 instead of a CocosEvent, carrying the call
        // JSON.
        EventBus.getDefault().post(new DownloadTaskEvent(1, callJson));
    }

    public boolean isAppDownloading(final JSONObject callJson) {
        if (callJson != null) {
            // A missing taskId reads as 0 and is looked up like any other id.
            int taskId = callJson.optInt("taskId");
            return Objects.requireNonNull(ApkDownloader.Companion.getInstance(getApplication())).containsTask(taskId);
        }
        return false;
    }

    public boolean isAppInstall(final JSONObject callJson) {

        // A null call checks an empty package name.
        String packageName = callJson != null ? callJson.optString("packageName") : "";
        return ServiceUtils.INSTANCE.isPackageInstalled(getApplication(), packageName);
    }

    @Override
    public void destroy() {
        // The base class drops the page reference first, so ad callbacks arriving afterwards find
        // no page. Then the feed and video helpers are released.
        super.destroy();

        if (mFeedAdDisplaySupport != null) {
            mFeedAdDisplaySupport.destroy();
        }

        if (mVideoAdSupport != null) {
            mVideoAdSupport.destroy();
        }
    }
}
