/*
 * Sets up a persistent foreground notification for the app. startKeepAlive stores the notification
 * text and show flag from SceneAdSdk params in the "scenesdkother" prefs and passes the app name
 * to AccountSyncHelper. After 8 seconds it fetches a NotificationBean on a worker thread. Both
 * fetch outcomes lead to showNotification, which configures KeepLive and notifies the listener. It
 * then either hands a server-configured bar to NotificationBarBuilder or starts KeepLive with a
 * plain title-and-content notification, reporting display and click as resident_notice events. One
 * lazily created prefs object backs every read and write.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.blankj.utilcode.util.StringUtils;
import com.fanjun.keeplive.KeepLive;
import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.ForegroundNotificationClickListener;
import com.fanjun.keeplive.config.KeepLiveService;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.utils.common.ProductUtils;
import com.obraren.sceneadsdk.base.net.RequestListener;
import com.obraren.sceneadsdk.base.utils.device.DeviceUtils2;
import com.obraren.sceneadsdk.keeplive.account.AccountSyncHelper;
import com.obraren.sceneadsdk.keeplive.data.NotificationBean;
import com.obraren.sceneadsdk.statistics.StatisticsTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * 展示系统通知，通知进入app
 */

public class KeepAliveNotice {
    private static final String KEY_NFT_CONTENT = "adSdkServiceNftContent";
    private static final String KEY_CAN_SHOW_NFT = "adSdkServiceCanShowNft";
    private static final String KEY_CAN_SHOW_LOCK_SCREEN = "adSdkCanShowLockScreen";
    /**
     * Created by ensurePrefs on first use and then reused, keeping whichever context arrived
     * first.
     */
    private static SharedPrefs sharedPrefs;

    /**
     * Read only when showNotification runs and passed to KeepLive.if__3, so setKeepLiveEnabled
     * must be called before the delayed task fires to take effect.
     */
    public static boolean keepLiveEnabled;

    /**
     * Account setup failures are printed and swallowed, so startKeepAlive still goes on to
     * schedule the notification.
     */
    public static void initKeepLive(Context context) {
        try {
            AccountSyncHelper.init(context);
            AccountSyncHelper.addAccount(DeviceUtils2.getAppName(context, context.getPackageName()), context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When params are absent, nothing is saved and the stored values stay as they were; the
     * notification is still scheduled.
     */
    public static void startKeepAlive(final Application application) {
        //首先存入要显示的通知内容
        if (SceneAdSdk.getParams() != null) {
            String notificationContent = SceneAdSdk.getParams().getNotificationContent();
            // Blank or whitespace-only content is replaced by a channel-based default, which can
            // itself be empty.
            if (StringUtils.isTrimEmpty(notificationContent)) {
                notificationContent = defaultContent(SceneAdSdk.getPrdid());
            }
            saveNotificationContent(application, notificationContent);
            saveCanShowNotification(application, SceneAdSdk.getParams().isCanShowNotification());
        }

        //初始化保活配置
        initKeepLive(application);

        //异步线程，延迟8秒，获取通知信息，进行通知栏的响应
        ThreadUtils.runOnWorkThreadDelayed(new Runnable() {
            @Override
            public void run() {
                NotificationEventListener listener = null;
                RemoteViews view = null;
                // Params are read when the delay fires, not when it is scheduled, so the listener
                // and view stay null if params are missing at that moment.
                if(SceneAdSdk.getParams() != null) {
                    listener = SceneAdSdk.getParams().getOnNotificationEventListener();
                    view = SceneAdSdk.getParams().getNotificationContentView();
                }
                KeepAliveNotice.fetchAndShowNotification(application, listener, view);
            }
        }, 8000L);
    }

    /**
     * Any exception inside is caught and ignored, so nothing propagates back into the network
     * callback.
     */
    private static void showNotification(NotificationBean notificationBean, final Application application, final NotificationEventListener listener, RemoteViews view) {
        try {
            // The stored show flag is copied into KeepLive.new__3 before KeepLive.if__3 and
            // KeepLive.do__5 are called with the enabled flag and the one-pixel-activity param.
            final boolean canShowNotification = canShowNotification(application);
            KeepLive.new__3 = canShowNotification;
            KeepLive.if__3(keepLiveEnabled);
            //配置是否启动一个像素的Activity
            KeepLive.do__5(SceneAdSdk.getParams().isEnableKeepLiveOnePixelActivity());

            String title = DeviceUtils2.getAppName(application, application.getPackageName());
            String notificationContent = loadNotificationContent(application);
            // Blank stored content falls back to the app name, so the title doubles as the
            // content.
            if(notificationContent == null || notificationContent.trim().equals("")){
                notificationContent = title + "";
            }

            // onShow fires only when showing is allowed, the device runs API 25 or later, and a
            // listener exists. It fires before either display path is chosen.
            if (canShowNotification && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && listener != null) {
                listener.onShow(title, notificationContent);
            }
            // The server bar is used only when the nbar switch equals 1 and an nbar object is
            // present; a failed fetch passes null and takes the plain path.
            if(notificationBean != null && notificationBean.getNbarSwitch() == 1 && notificationBean.getNbarObject() != null) {
                NotificationBarBuilder.getInstance(application).build(notificationBean, listener);
            } else {
                ForegroundNotification notification = buildForegroundNotification(application, title, notificationContent, listener);
                // The custom RemoteViews from params, possibly null, becomes the content view.
                if(notification != null) {
                    notification.contentView(view);
                }
                KeepLive.startWork(application, KeepLive.RunMode.ROGUE,
                        notification,
                        new KeepLiveService() {
                            @Override
                            public void if__3() {

                            }

                            @Override
                            public void do__4() {

                            }
                        });
                // 上报通知栏曝光
                Map<String, Object> data = new HashMap<>();
                data.put("state_action", "");
                data.put("notice_style", 0);
                // notice_style 0 marks the plain notification; the server bar path reports its own
                // type from NotificationBarBuilder.
                StatisticsTracker.getInstance(application).track("resident_notice", data);
            }

        } catch (Exception ignored) {}

    }

    /**
     * Success and failure both end in showNotification; on failure the bean is null, which forces
     * the plain notification.
     */
    public static void fetchAndShowNotification(final Application application, final NotificationEventListener listener, final RemoteViews view) {
        NotificationBeanLoader.getInstance(application).load(new RequestListener<NotificationBean>() {
            @Override
            public void onSuccess(NotificationBean bean) {
                showNotification(bean, application, listener, view);
            }

            @Override
            public void onFail(String reason) {
                showNotification(null, application, listener, view);
            }
        });
    }

    /**
     * The icon is the params small icon when it is positive, otherwise the app's own icon.
     */
    private static ForegroundNotification buildForegroundNotification(final Context context,
                                                                      final String title,
                                                                      final String content,
                                                                      final NotificationEventListener listener){
        SceneAdParams params = SceneAdSdk.getParams();
        int smallIcon;
        if(params != null && params.getKeepLiveNoticeSmallIcon() > 0){
            smallIcon = params.getKeepLiveNoticeSmallIcon();
        }else{
            smallIcon = DeviceUtils2.getAppIcon(context, context.getPackageName());
        }
        return new ForegroundNotification(title, content, smallIcon, new ForegroundNotificationClickListener() {

            @Override
            public void foregroundNotificationClick(Context context, Intent intent) {
                try {
                    Intent capIntent2 = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    capIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(capIntent2);
                    if(listener != null){
                        listener.onLaunch(title, content);
                    }
                    // 上报通知栏点击
                    Map<String, Object> data = new HashMap<>();
                    data.put("state_action", "");
                    data.put("notice_style", 0);
                    StatisticsTracker.getInstance(context).track("resident_notice", data);
                }catch (Exception ignored){}
            }
        });
    }

    /**
     * Null content is stored as an empty string.
     */
    private static void saveNotificationContent(Context context, String content){
        ensurePrefs(context);
        sharedPrefs.saveString(KEY_NFT_CONTENT, content != null ? content : "");
    }

    private static String loadNotificationContent(Context context){
        ensurePrefs(context);
        return sharedPrefs.getString(KEY_NFT_CONTENT);
    }

    private static void saveCanShowNotification(Context context, boolean canShow){
        ensurePrefs(context);
        sharedPrefs.saveBoolean(KEY_CAN_SHOW_NFT, canShow);
    }

    private static boolean canShowNotification(Context context){
        ensurePrefs(context);
        return sharedPrefs.getBoolean(KEY_CAN_SHOW_NFT);
    }

    private static boolean canShowLockScreen(Context context) {
        ensurePrefs(context);
        return sharedPrefs.getBoolean(KEY_CAN_SHOW_LOCK_SCREEN);
    }

    /**
     * The first context wins; later calls reuse the same instance whatever context they pass.
     */
    private static void ensurePrefs(Context context){
        if(sharedPrefs == null){
            sharedPrefs = new SharedPrefs(context, "scenesdkother");
        }
    }

    public static void setKeepLiveEnabled(boolean enable) {
        keepLiveEnabled = enable;
    }

    /**
     * onShow precedes display, onLaunch follows a click on the plain notification, and onJump
     * receives the URL of a server bar with jump type 2.
     */
    public interface NotificationEventListener{

        void onShow(final String title, final String content);

        void onLaunch(final String title, final String content);

        void onJump(String jumpUrl);
    }


    /**
     * Maps the product id's channel to default text. Only the accounting and shopping channels
     * give non-empty text; blank, default, generic and unknown channels all give an empty string.
     */
    private static String defaultContent(final String prdid) {
        String channel = ProductUtils.getChannel(prdid);
        if(StringUtils.isTrimEmpty(channel)) return "";
        if(ProductUtils.CHANNEL_ACCOUNTING.equals(channel)) {
            return "保持记账良好习惯";
        }
        if(ProductUtils.CHANNEL_SHOPPING.equals(channel)) {
            return "购物先上趣专享";
        }
        if(ProductUtils.CHANNEL_DEFAULT.equals(channel)) {
            return "";
        }
        if(ProductUtils.CHANNEL_GENERIC.equals(channel)) {
            return "";
        }
        return "";
    }
}
