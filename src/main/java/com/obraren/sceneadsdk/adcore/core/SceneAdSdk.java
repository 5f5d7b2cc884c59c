package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.liulishuo.filedownloader.FileDownloader;
import com.obraren.sceneadsdk.adcore.logout.IBeforeLogoutHint;
import com.obraren.sceneadsdk.base.beans.qzxsign.QzxSignInDialogBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ServiceManager;
import com.obraren.sceneadsdk.base.utils.device.HashUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.cocos2dx.javascript.web.CocosWebViewActivity;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

import unnamed.ActivityGuideDispatcher;
import unnamed.AdCacheManager;
import unnamed.HeartbeatManager;
import unnamed.ImageLoaderHelper;
import unnamed.IntEvent;
import unnamed.KeepAliveNotice;
import unnamed.LockScreenConstants;
import unnamed.PackageReceiverRegistry;
import unnamed.RewardDownloadManager;
import unnamed.RouteLauncher;
import unnamed.SharedPrefs;
import unnamed.UserCoinManager;

/**
 * 场景广告 SDK 入口。Application 启动时调用 {@link #init(Application, SceneAdParams)}，
 * 之后各处通过静态方法取 Application、参数和请求头。
 */
public class SceneAdSdk {

    private static final String TAG = "SceneAdSdk";

    /** SDK 杂项存储 */
    private static final String SP_NAME = "scenesdkother";

    /**
     * Both are set only by init and are never cleared. Before init, isDebug and isTest return
     * false, getPrdid returns null, and methods that need them return early.
     */
    private static Application sApplication;
    private static SceneAdParams sParams;
    /** 最近创建或回到前台的 Activity */
    private static WeakReference<Activity> sTopActivity = new WeakReference<>(null);
    /** 路由 param 的 start_from：用户从哪里进来 */
    private static String sStartFrom;
    /** 应用安装广播，registerInstallReceiver 只注册一次 */
    private static BroadcastReceiver sInstallReceiver;
    /** 移动安全联盟设备标识，没有接入取标识的 SDK，oaid 是 null */
    private static final MdidInfo sMdidInfo = new MdidInfo(null);

    /**
     * Call this once, at Application start. A second call registers a second TopActivityTracker,
     * and each tracker posts its own foreground event.
     */
    public static void init(Application application, SceneAdParams params) {
        // These must be assigned before the closing log, which reads prdid and test through the
        // getters.
        sApplication = application;
        sParams = params;
        // Registered before any Activity starts so that the tracker's start count begins at zero.
        application.registerActivityLifecycleCallbacks(new TopActivityTracker());
        ImageLoaderHelper.initImageLoader(application);
        ServiceManager.registerService(IUserService.class, UserCoinManager.getInstance(application));
        FileDownloader.setup(application);
        RewardDownloadManager.getInstance();
        KeepAliveNotice.startKeepAlive(application);
        HeartbeatManager.startHeartbeat();
        LogUtils.logi(TAG, "init, prdid : " + getPrdid() + ", test : " + isTest());
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static SceneAdParams getParams() {
        return sParams;
    }

    public static boolean isDebug() {
        return sParams != null && sParams.isDebug();
    }

    /**
     * 是否连测试服
     */
    public static boolean isTest() {
        return sParams != null && sParams.isTest();
    }

    public static String getPrdid() {
        return sParams != null ? sParams.getPrdid() : null;
    }

    /**
     * app 的请求头；没有登记 RequestHeaderProvider 或它给出 null 时是空的 JSONObject。
     */
    public static JSONObject getRequestHeader() {
        RequestHeaderProvider provider = sParams != null ? sParams.getRequestHeaderProvider() : null;
        JSONObject header = provider != null ? provider.getRequestHeader() : null;
        return header != null ? header : new JSONObject();
    }

    /**
     * 请求头的 JSON 字符串
     */
    public static String createRequestHeaderStr(Context context) {
        return getRequestHeader().toString();
    }

    /**
     * 设备 id，即 Android ID
     */
    public static String getDeviceId(Context context) {
        return Machine.getDeviceAndroidId(context);
    }

    /**
     * 请求 body 的签名：body 的 MD5
     */
    public static String signRequestBody(String body) {
        return HashUtils.hash(body);
    }

    /**
     * 按路由 JSON（type 和 param）打开页面，交给 RouteLauncher 的路由责任链
     */
    public static void launch(Activity activity, String routeInfo) {
        RouteLauncher.launch(activity, routeInfo);
    }

    /**
     * app 的 versionCode，取不到时是 0
     */
    public static int getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        return info != null ? info.versionCode : 0;
    }

    /**
     * app 的 versionName，取不到时是 null
     */
    public static String getAppVersion() {
        PackageInfo info = getPackageInfo();
        return info != null ? info.versionName : null;
    }

    /**
     * Null before init, or when the package manager does not know our own package name.
     */
    private static PackageInfo getPackageInfo() {
        if (sApplication == null) {
            return null;
        }
        try {
            return sApplication.getPackageManager().getPackageInfo(sApplication.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Ignored before init, because there are no params to update yet.
     */
    public static void updateActivityChannel(String activityChannel) {
        if (sParams != null) {
            sParams.setActivityChannel(activityChannel);
        }
    }

    /**
     * 最上层的 Activity，没有时是 null
     */
    public static Activity getTopActivity() {
        return sTopActivity.get();
    }

    /**
     * 预加载广告：向配置服务要 SDK 配置，把其中的缓存广告位加载好放进缓存，之后这些广告位的 AdWorker 直接用缓存。
     */
    public static void preLoadAd() {
        // Does nothing before init.
        if (sApplication == null) {
            return;
        }
        AdCacheManager.getInstance().preloadCachePositions(sApplication);
    }

    /**
     * 检查用户是否已注销。SDK 还没有存注销状态，所以这里没有要做的事。
     */
    public static void checkUserLogout(Activity activity) {

    }

    /**
     * 打开注销页：先执行 app 登记的 IBeforeLogoutHint，再用 CocosWebViewActivity 打开
     * SceneAdParams 里的注销页地址。
     */
    public static void openLogoutPage(Context context) {
        // Does nothing before init, and the hint does not run either.
        if (sParams == null) {
            return;
        }
        // The hint runs before the url check, so it runs even when no logout url is configured.
        IBeforeLogoutHint beforeLogoutHint = sParams.getBeforeLogoutHint();
        if (beforeLogoutHint != null) {
            beforeLogoutHint.run();
        }
        String logoutUrl = sParams.getLogoutUrl();
        if (TextUtils.isEmpty(logoutUrl)) {
            LogUtils.logw(TAG, "openLogoutPage, no logout url");
            return;
        }
        Intent intent = new Intent(context, CocosWebViewActivity.class);
        // The extra key must match the one CocosWebViewActivity reads.
        intent.putExtra("htmlUrl", logoutUrl);
        // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or the
        // platform rejects the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 是否需要锁屏，存在 SDK 的 sp 里。
     */
    public static void setNeedLockerScreen(boolean needLockerScreen) {
        // A value set before init is dropped, not stored later.
        if (sApplication == null) {
            return;
        }
        new SharedPrefs(sApplication, SP_NAME)
                .saveBoolean(LockScreenConstants.LockScreenPrefKeys.needLocker, needLockerScreen);
    }

    public static void setStartFrom(String startFrom) {
        sStartFrom = startFrom;
    }

    /**
     * 趣赚享签到弹框，交给 app 登记的 ISupportService
     */
    public static void showQzxSignInDialog(QzxSignInDialogBean bean, SceneAdPath sceneAdPath) {
        ISupportService supportService = ServiceManager.getService(ISupportService.class);
        // Null when the app registered no ISupportService. The dialog is then skipped with a
        // warning.
        if (supportService == null) {
            LogUtils.logw(TAG, "showQzxSignInDialog, no ISupportService");
            return;
        }
        supportService.showQzxSignInDialog(bean, sceneAdPath);
    }

    /**
     * 注册应用安装广播：装好的应用交给 RewardDownloadManager 标记试玩任务已安装。只注册一次。
     */
    public static synchronized void registerInstallReceiver() {
        // synchronized so that two callers cannot both see a null receiver and register twice. A
        // call before init registers nothing, so a later call can still register.
        if (sInstallReceiver != null || sApplication == null) {
            return;
        }
        sInstallReceiver = PackageReceiverRegistry.registerPackageReceiver(sApplication, new PackageReceiverRegistry.PackageListener() {
            @Override
            public void onPackageAdded(String packageName) {
                RewardDownloadManager.getInstance().onAppInstalled(packageName);
            }
        });
    }

    public static MdidInfo getMdidInfo() {
        return sMdidInfo;
    }

    /**
     * Lifecycle callbacks run on the main thread, so startedCount needs no locking.
     */
    private static class TopActivityTracker implements Application.ActivityLifecycleCallbacks {

        /** 已 start 未 stop 的 Activity 数，从 0 到 1 即回到前台 */
        private int startedCount;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Set on create as well as on resume, so an Activity is reachable before it first
            // resumes.
            sTopActivity = new WeakReference<>(activity);
            ActivityGuideDispatcher.showGuide(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Post-increment compares the old value, so only a start from zero posts the
            // foreground event. For example, 0 to 1 posts, but 1 to 2 does not.
            if (startedCount++ == 0) {
                EventBus.getDefault().post(new IntEvent(IntEvent.CODE_ONE));
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            sTopActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Must stay paired with onActivityStarted. A missed decrement would keep the count
            // above zero and stop later foreground events.
            startedCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Clear only when the destroyed Activity is the tracked one, so destroying a
            // background Activity keeps the current top.
            if (sTopActivity.get() == activity) {
                sTopActivity = new WeakReference<>(null);
            }
        }
    }

    /**
     * 重新请求 SDK 配置（心跳时刷新）；还没有初始化时不做事
     */
    public static void requestXmossConfig() {
        // Does nothing before init.
        if (sApplication == null) {
            return;
        }
        com.obraren.sceneadsdk.adcore.config.ConfigManager.getInstance(sApplication).requestConfig(null);
    }
}
