/*
 * Builds and refreshes the server-configured notification bar. build creates a
 * ForegroundNotification whose click handler routes by the bean's jump type. It fills one shared
 * RemoteViews layout: type 1 gets the app icon and a coin text refreshed every two minutes; other
 * types get the bean's title, message, button text and a downloaded icon. It then starts KeepLive
 * and reports exposure. Each later view change goes through updateNotification, which restarts
 * KeepLive with the same static notification. Because the notification and views are static, a
 * second build replaces what earlier timers and callbacks update.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.fanjun.keeplive.KeepLive;
import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.ForegroundNotificationClickListener;
import com.fanjun.keeplive.config.KeepLiveService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.obraren.sceneadsdk.base.net.RequestListener;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ServiceManager;
import com.obraren.sceneadsdk.base.utils.device.DeviceUtils2;
import com.obraren.sceneadsdk.keeplive.data.NotificationBean;
import com.obraren.sceneadsdk.statistics.StatisticsTracker;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationBarBuilder {

    /**
     * Holds the application context taken in the constructor.
     */
    private Context context;
    private static ForegroundNotification notification;
    private static RemoteViews remoteViews;
    private static boolean coinFetched = false;
    private static NotificationBarBuilder INSTANCE;
    private NotificationBarBuilder(Context context) {
        this.context = context.getApplicationContext();
    }
    /**
     * The first caller's context is kept as an application context; later contexts are ignored.
     */
    public static NotificationBarBuilder getInstance(Context context) {
        if(INSTANCE == null) {
            synchronized (NotificationBarBuilder.class) {
                if(INSTANCE == null) INSTANCE = new NotificationBarBuilder(context);
            }
        }
        return INSTANCE;
    }

    /**
     * Requires a non-null bean with a non-null nbar object; KeepAliveNotice checks both before
     * calling.
     */
    public void build(final NotificationBean bean, final KeepAliveNotice.NotificationEventListener listener) {
        final int smallIcon;
        if(SceneAdSdk.getParams() != null && SceneAdSdk.getParams().getKeepLiveNoticeSmallIcon() > 0){
            smallIcon = SceneAdSdk.getParams().getKeepLiveNoticeSmallIcon();
        }else{
            smallIcon = DeviceUtils2.getAppIcon(context, context.getPackageName());
        }
        notification = new ForegroundNotification("", "", smallIcon, new ForegroundNotificationClickListener() {

            @Override
            public void foregroundNotificationClick(Context context, Intent intent) {
                try {

                    // For type 1, a click first starts a coin refresh, then routes.
                    if(bean.getNbarObject().getType() == 1) {
                        fetchCoinCount();
                        if(!coinFetched) {
                            onCoinNotFetched();
                        }
                    }
                    // Jump type 1 with a non-empty URL goes through RouteLauncher. Type 2 passes
                    // the URL to onJump even when it is empty. Any other value opens the app's
                    // launcher.
                    if(bean.getNbarObject().getJumpType() == 1 && !TextUtils.isEmpty(bean.getNbarObject().getJumpUrl())) {
                        RouteLauncher.launch(context, bean.getNbarObject().getJumpUrl());
                    } else if(bean.getNbarObject().getJumpType() == 2){
                        if(listener != null){
                            listener.onJump(bean.getNbarObject().getJumpUrl());
                        }
                    } else {
                        Intent capIntent2 = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        capIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(capIntent2);
                    }

                    // 上报通知栏点击
                    Map<String, Object> data = new HashMap<>();
                    data.put("state_action", "");
                    // notice_style carries the bean type, which sets these reports apart from the
                    // plain path's 0.
                    data.put("notice_style", bean.getNbarObject().getType());
                    StatisticsTracker.getInstance(context).track("resident_notice", data);

                }catch (Exception ignored){}
            }
        });
        // One layout serves both types; type 1 sets only the icon here and leaves the title to
        // fetchCoinCount.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.sceneadsdk_notification_style_1);

        if(bean.getNbarObject().getType() == 1) {
            remoteViews.setImageViewResource(R.id.iv_icon, smallIcon);
            // Fires at once and then every 120,000 ms (2 × 60 × 1000). Each build call starts
            // another timer.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    fetchCoinCount();
                    if(!coinFetched) {
                        onCoinNotFetched();
                    }
                }
            }, 0, 2 * 60 * 1000);
        } else {
            remoteViews.setTextViewText(R.id.tv_title, bean.getNbarObject().getTitle());
            remoteViews.setTextViewText(R.id.tv_message, bean.getNbarObject().getContent());
            remoteViews.setTextViewText(R.id.tv_btn, bean.getNbarObject().getBtnText());
            // The image loads into a throwaway ImageView only to obtain the bitmap. Failure or
            // cancel falls back to the small icon, and every outcome calls updateNotification.
            ImageLoader.getInstance().displayImage(
                    bean.getNbarObject().getIconUrl(), new ImageView(context),  AdDisplayOptions.defaultOptions(), new ImageLoadCallback() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    remoteViews.setImageViewResource(R.id.iv_icon, smallIcon);
                    updateNotification();
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // The views get a copy covering the whole bitmap rather than the loader's own
                    // instance.
                    Bitmap copy = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                    remoteViews.setImageViewBitmap(R.id.iv_icon, copy);
                    updateNotification();
                }
                @Override
                public void onLoadingCancelled(String s, View view) {
                    remoteViews.setImageViewResource(R.id.iv_icon, smallIcon);
                    updateNotification();
                }
            });
        }

        // The notification is started at once with placeholder state; the async icon and coin
        // results update it later.
        notification.contentView(remoteViews);
        updateNotification();
        Map<String, Object> data = new HashMap<>();
        data.put("state_action", "");
        data.put("notice_style", bean.getNbarObject().getType());
        StatisticsTracker.getInstance(context).track("resident_notice", data);
    }

    private void onCoinNotFetched() {
    }

    /**
     * Fetches user info from the network. When coin data exists, it formats the coin text, colors
     * everything after the first colon with notification_number_color, sets it as the title and
     * refreshes. With no colon, indexOf gives -1, so the span starts at 0 and covers the whole
     * text. Failures are ignored.
     */
    private void fetchCoinCount() {
        ServiceManager.getService(IUserService.class).getUserInfoFromNet(new RequestListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                if(data != null && data.getUserCoin() != null) {
                    String tmp = String.format("", data.getUserCoin().getCoin());
                    SpannableStringBuilder styledStringBuilder = new SpannableStringBuilder(tmp);
                    styledStringBuilder.setSpan(
                            new ForegroundColorSpan(
                                    ContextCompat.getColor(context, R.color.notification_number_color)),
                            tmp.indexOf(":") + 1, tmp.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    remoteViews.setTextViewText(R.id.tv_title, styledStringBuilder);
                    updateNotification();
                }
            }

            @Override
            public void onFail(String reason) {

            }
        });
    }
    /**
     * Calls KeepLive.startWork again on the application context with the current static
     * notification; this is how each view change is pushed out.
     */
    private void updateNotification() {
        KeepLive.startWork(SceneAdSdk.getApplication(), KeepLive.RunMode.ROGUE,
                notification,
                new KeepLiveService() {
                    @Override
                    public void if__3() {

                    }

                    @Override
                    public void do__4() {

                    }
                });
    }
}
