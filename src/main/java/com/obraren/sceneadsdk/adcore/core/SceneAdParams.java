package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.widget.RemoteViews;

import com.obraren.sceneadsdk.adcore.logout.IBeforeLogoutHint;
import com.obraren.sceneadsdk.base.common.statistics.IThirdPartyStatistics;

import unnamed.KeepAliveNotice;

/**
 * SDK 初始化参数，由 {@link SceneAdSdk#init} 接收。用 {@link #builder()} 构建。
 */
public class SceneAdParams {

    /**
     * Read through SceneAdSdk.isDebug, which returns false before init.
     */
    private boolean isDebug;
    /** 是否连测试服 */
    private boolean isTest;
    /**
     * SceneAdSdk.getPrdid returns null before init. init logs this value.
     */
    private String prdid;
    private String channel;
    /** 活动渠道，可在运行时由 SceneAdSdk.updateActivityChannel 更新 */
    private String activityChannel;
    private Class<? extends Activity> mainActivityClass;
    /** 启动页检查器（LaunchPageChecker 的实现类），在前置页面展示完之前阻断后续流程 */
    private Class<?> launchPageChecker;
    /** 注销页地址，SceneAdSdk.openLogoutPage 打开它 */
    private String logoutUrl;
    /**
     * Optional. Without it, or when it returns null, the request header is an empty JSONObject.
     */
    private RequestHeaderProvider requestHeaderProvider;
    private IThirdPartyStatistics thirdPartyStatistics;
    /**
     * Optional. openLogoutPage runs it before checking logoutUrl, so it runs even when no logout
     * page opens.
     */
    private IBeforeLogoutHint beforeLogoutHint;
    /** SDK 服务端地址（广告位配置等），NetUrlUtils 读取 */
    private String netHost;
    /** 是否把 SDK 日志写进文件 */
    private boolean canWriteLogFile;
    /** 常驻通知的文案，空时按产品类别取默认文案 */
    private String notificationContent;
    /** 是否展示常驻通知 */
    private boolean canShowNotification;
    /** 常驻通知的展示、点击和跳转回调 */
    private KeepAliveNotice.NotificationEventListener onNotificationEventListener;
    /** 常驻通知的自定义布局 */
    private RemoteViews notificationContentView;
    /** 保活时是否启动一个像素的 Activity */
    private boolean enableKeepLiveOnePixelActivity;
    /** 常驻通知的小图标，不大于 0 时用应用图标 */
    private int keepLiveNoticeSmallIcon;

    /**
     * Each call starts a new, separate params object.
     */
    public static Builder builder() {
        return new Builder();
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isTest() {
        return isTest;
    }

    public String getPrdid() {
        return prdid;
    }

    public String getChannel() {
        return channel;
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    /**
     * This is the only field that changes after build. SceneAdSdk.updateActivityChannel calls it
     * at runtime.
     */
    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
    }

    public Class<? extends Activity> getMainActivityClass() {
        return mainActivityClass;
    }

    public Class<?> getLaunchPageChecker() {
        return launchPageChecker;
    }

    /**
     * When this is null or empty, openLogoutPage logs a warning and opens nothing.
     */
    public String getLogoutUrl() {
        return logoutUrl;
    }

    public RequestHeaderProvider getRequestHeaderProvider() {
        return requestHeaderProvider;
    }

    public IThirdPartyStatistics getThirdPartyStatistics() {
        return thirdPartyStatistics;
    }

    public IBeforeLogoutHint getBeforeLogoutHint() {
        return beforeLogoutHint;
    }

    public String getNetHost() {
        return netHost;
    }

    public boolean isCanWriteLogFile() {
        return canWriteLogFile;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    public boolean isCanShowNotification() {
        return canShowNotification;
    }

    public KeepAliveNotice.NotificationEventListener getOnNotificationEventListener() {
        return onNotificationEventListener;
    }

    public RemoteViews getNotificationContentView() {
        return notificationContentView;
    }

    public boolean isEnableKeepLiveOnePixelActivity() {
        return enableKeepLiveOnePixelActivity;
    }

    public int getKeepLiveNoticeSmallIcon() {
        return keepLiveNoticeSmallIcon;
    }

    /**
     * Fields with no builder method keep their defaults: null, false or 0. These are
     * notificationContent, canWriteLogFile, the notification listener and view, the one-pixel flag
     * and the small icon.
     */
    public static class Builder {

        /**
         * build() returns this same instance, not a copy. Builder calls made after build() still
         * change the params already handed out.
         */
        private final SceneAdParams params = new SceneAdParams();

        public Builder isDebug(boolean isDebug) {
            params.isDebug = isDebug;
            return this;
        }

        public Builder isTest(boolean isTest) {
            params.isTest = isTest;
            return this;
        }

        public Builder prdid(String prdid) {
            params.prdid = prdid;
            return this;
        }

        public Builder channel(String channel) {
            params.channel = channel;
            return this;
        }

        public Builder activityChannel(String activityChannel) {
            params.activityChannel = activityChannel;
            return this;
        }

        public Builder mainActivityClass(Class<? extends Activity> mainActivityClass) {
            params.mainActivityClass = mainActivityClass;
            return this;
        }

        public Builder launchPageChecker(Class<?> launchPageChecker) {
            params.launchPageChecker = launchPageChecker;
            return this;
        }

        public Builder logoutUrl(String logoutUrl) {
            params.logoutUrl = logoutUrl;
            return this;
        }

        public Builder requestHeaderProvider(RequestHeaderProvider requestHeaderProvider) {
            params.requestHeaderProvider = requestHeaderProvider;
            return this;
        }

        public Builder thirdPartyStatistics(IThirdPartyStatistics thirdPartyStatistics) {
            params.thirdPartyStatistics = thirdPartyStatistics;
            return this;
        }

        public Builder beforeLogoutHint(IBeforeLogoutHint beforeLogoutHint) {
            params.beforeLogoutHint = beforeLogoutHint;
            return this;
        }

        public Builder netHost(String netHost) {
            params.netHost = netHost;
            return this;
        }

        public Builder canShowNotification(boolean canShowNotification) {
            params.canShowNotification = canShowNotification;
            return this;
        }

        /**
         * Calling build() twice returns the same object both times.
         */
        public SceneAdParams build() {
            return params;
        }
    }
}
