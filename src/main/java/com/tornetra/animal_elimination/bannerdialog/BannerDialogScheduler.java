/*
 * Periodically decides whether to show an out-of-app promotional banner of one of five types,
 * launches it as a full-screen activity, and falls back to a status-bar notification. start() runs
 * once: it registers a receiver for ACTION_USER_PRESENT and starts an RxJava interval timer whose
 * ticks call tryShowBanner. tryShowBanner applies the global gates (channel, spacing since the
 * last show, the pendingShow flag, screen state), then tries the types in random order through
 * canShow. When the screen is off or locked, the static waitingForUnlock flag is set;
 * onUserPresent reads it to restart the timer with a one-minute delay. Show counts and times are
 * read and written through BannerDialogManager.
 */
package com.tornetra.animal_elimination.bannerdialog;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.text.HtmlCompat;

import com.blankj.utilcode.util.LogUtils;
import com.tornetra.animal_elimination.AppContext;
import com.tornetra.animal_elimination.R;
import com.tornetra.animal_elimination.common.AnalyticsTracker;
import com.tornetra.animal_elimination.utils.ChannelManager;
import com.tornetra.animal_elimination.utils.MainThreadUtils;
import com.tornetra.animal_elimination.utils.PreferenceUtils;
import com.tornetra.animal_elimination.utils.ConfigUtil;
import com.tornetra.base.utils.FullScreenNotificationHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NotificationFallback;
import unnamed.CallbackScheduler;
import unnamed.IntervalScheduler;

/**
 * 应用外运营位弹窗定时展示逻辑
 */
public class BannerDialogScheduler {

    /**
     * Handle of the running interval subscription, kept so cancelTimer can stop the current timer
     * before onUserPresent starts a new one.
     */
    private static Disposable timerDisposable;

    /**
     * Set by a tick that found the screen off or locked. onUserPresent reschedules only while it
     * is true and clears it, so repeated unlock events restart the timer once per blocked tick.
     */
    private static boolean waitingForUnlock = false;
    /**
     * Static guard so the receiver and timer are set up by the first start() call only.
     */
    private static boolean initialized = false;

    /**
     * 开启应用外运营位定时检查，只执行一次
     * 刷新弹窗类型和时间间隔，开启检查倒计时
     */
    public static void start() {
        // Later calls return here, so the receiver is not registered twice and no second interval
        // is started.
        if (initialized) {
            return;
        }
        initialized = true;

        // Runs before scheduleCheck reads minIntervalMillis as the tick period. The period is
        // fixed when the Observable is built, so a later refresh only affects timers scheduled
        // afterwards.
        BannerDialogManager.refreshIntervals();
        registerUserPresentReceiver();

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        long midnight = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        long morningTime = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        long morning9Time = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        long noonTime = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, 21);
        long overNightTime = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        long endTime = calendar.getTimeInMillis();

        long nowTime = System.currentTimeMillis();

        // First check one minute after start, then every minIntervalMillis.
        scheduleCheck(60 * 1000);

        LogUtils.e("BannerDialog", "开始应用外运营位定时");
    }

    private static void registerUserPresentReceiver() {
        BannerDialogReceiver dialogReceiver = new BannerDialogReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        AppContext.instance.registerReceiver(dialogReceiver, intentFilter);
    }

    private static void scheduleCheck(long delay) {
        // interval emits first after delay, then every period. With delay 60000 and a period of
        // 1800000, ticks fall at 1, 31, 61 minutes and so on. Emission happens on
        // IntervalScheduler and delivery on CallbackScheduler.
        Observable<Long> observable = Observable.interval(delay, BannerDialogManager.minIntervalMillis, TimeUnit.MILLISECONDS, IntervalScheduler.get());

        observable.observeOn(CallbackScheduler.get()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // This overwrites the field without disposing an earlier handle, so callers that
                // reschedule run cancelTimer first, as onUserPresent does.
                timerDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                // Ticks keep coming after a banner is shown; spacing between shows comes only from
                // the normalIntervalMillis check in tryShowBanner.
                tryShowBanner();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private static void cancelTimer() {
        // No-op when no timer exists or it is already disposed. Nulling the field makes a second
        // call do nothing.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    public static void onUserPresent() {
        if (waitingForUnlock) {
            LogUtils.e("BannerDialog", "解锁屏，1分钟后展示");
            waitingForUnlock = false;
            // Cancelling first keeps two intervals from running in parallel. Without a blocked
            // tick, the regular cadence continues untouched.
            cancelTimer();
            scheduleCheck(60 * 1000);
        }
    }

    /**
     * Gates run in order and the first failure returns. Only the screen gate sets
     * waitingForUnlock; every other rejection simply waits for the next tick.
     */
    private static void tryShowBanner() {
        long now = System.currentTimeMillis();
        long lastShowTime = BannerDialogManager.getLastShowTime();

        // 市场渠道，不展示弹窗
        if (ChannelManager.INSTANCE.isCurrentChannelValid()) {
            LogUtils.e("BannerDialog", "市场渠道，禁止展示");
            return;
        }

        // 距离上次展示间隔不足，不展示
        if (now - lastShowTime < BannerDialogManager.normalIntervalMillis) {
            // Example: with normalIntervalMillis 3600000 and a last show 40 minutes ago, 2400000 <
            // 3600000, so the tick is skipped and the log prints 60 minutes.
            LogUtils.e("BannerDialog", "距离上次展示不足"
                    + BannerDialogManager.normalIntervalMillis / 1000 / 60 + "分钟，禁止展示");
            return;
        }

        // 应用在前台，不展示
        if (BannerDialogManager.pendingShow) {
            // checkAndNotify rechecks this same flag before falling back to a notification.
            LogUtils.e("BannerDialog", "应用在前台，禁止展示");
            return;
        }

        // 灭屏或锁屏，不展示，等待解锁
        if (isScreenOffOrLocked()) {
            LogUtils.e("BannerDialog", "灭屏或锁屏，禁止展示");
            // The flag lets the next unlock restart the timer one minute later instead of waiting
            // for the next regular tick.
            waitingForUnlock = true;
            return;
        }

        // 类型 0~4 随机处理
        LogUtils.e("BannerDialog", "开始寻找可展示弹窗...");
        // Arrays.asList returns a fixed-size list; shuffle works on it because it only swaps
        // elements. The first eligible type in the shuffled order is shown, so at most one banner
        // goes out per tick.
        List<Integer> typeList = Arrays.asList(0, 1, 2, 3, 4);
        Collections.shuffle(typeList);

        for (int type : typeList) {
            if (canShow(type)) {
                showBannerDialog(type);
                break;
            }
        }
    }

    /**
     * Builds today's 00:00, 08:00, 12:00 and 18:00 from the current Calendar. Every type also
     * requires that its daily limit is not reached. Type 0 needs the app launched today, full
     * energy, no meal window, and enough time since the last show. Types 1 and 2 need an old user
     * after 08:00 outside meal windows; type 2 additionally needs no launch today. Types 3 and 4
     * fire only near 12:00 or 18:00.
     */
    private static boolean canShow(int type) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        long todayStart = calendar.getTimeInMillis();

        calendar.set(Calendar.HOUR_OF_DAY, 8);
        long time0800Start = calendar.getTimeInMillis();

        calendar.set(Calendar.HOUR_OF_DAY, 9);
        long time0900Start = calendar.getTimeInMillis();

        calendar.set(Calendar.HOUR_OF_DAY, 12);
        long time12Start = calendar.getTimeInMillis();

        calendar.set(Calendar.HOUR_OF_DAY, 18);
        long time18Start = calendar.getTimeInMillis();

        long now = System.currentTimeMillis();

        boolean isAppStartToday = isAppStartedToday(todayStart);
        boolean isOldUser = isOldUser();

        boolean isReachMaxTime = reachedShowLimit(type);

        boolean isOutsideMealTimes = isOutsideMealTimes(now);

        LogUtils.e("BannerDialog", "【" + BannerDialogManager.getTypeLabel(type) + "】");
        LogUtils.e("BannerDialog", "是否达到次数限制" + isReachMaxTime);

        switch (type) {
            case 0:
                // Value in minutes: 10 by default, 1 in fast mode. So 10 * 60 * 1000 = 600000 ms.
                // The comparison reads the field BannerDialogManager.lastShowTime rather than
                // getLastShowTime().
                long energyInterval = 10;
                if (ConfigUtil.isFastMode()) {
                    energyInterval = 1;
                }
                boolean isBackground10s = System.currentTimeMillis() - BannerDialogManager.lastShowTime > energyInterval * 60 * 1000;
                boolean isEnergyFull = isEnergyFull();

                LogUtils.e("BannerDialog", "今日是否启动：" + isAppStartToday);
                LogUtils.e("BannerDialog", "体力值是否已满：" + isEnergyFull);
                LogUtils.e("BannerDialog", "在后台是否超过10分钟：" + isBackground10s);
                if (isAppStartToday && isEnergyFull && isOutsideMealTimes && isBackground10s && !isReachMaxTime) {
                    LogUtils.e("BannerDialog", "可以展示");
                    return true;
                } else {
                    LogUtils.e("BannerDialog", "不可展示");
                    return false;
                }

            case 1:
                // Type 1 ignores whether the app was launched today.
                LogUtils.e("BannerDialog", "是否老用户：" + isOldUser);
                // 老用户，非饭点，8点后展示
                if (isOldUser && isOutsideMealTimes && !isReachMaxTime && !isBefore(now, time0800Start)) {
                    LogUtils.e("BannerDialog", "可以展示");
                    return true;
                } else {
                    LogUtils.e("BannerDialog", "不可展示");
                    return false;
                }

            case 2:
                // Type 2 matches type 1's rule, plus the condition that the app has not been
                // launched today.
                LogUtils.e("BannerDialog", "今日是否启动：" + isAppStartToday);
                LogUtils.e("BannerDialog", "是否老用户：" + isOldUser);
                // 今日未启动的老用户，非饭点，8点后展示
                if (isOldUser && !isAppStartToday && isOutsideMealTimes && !isReachMaxTime && !isBefore(now, time0800Start)) {
                    LogUtils.e("BannerDialog", "可以展示");
                    return true;
                } else {
                    LogUtils.e("BannerDialog", "不可展示");
                    return false;
                }

            case 3:
                // Types 3 and 4 ignore user age and launch state. Example: with minIntervalMillis
                // 30 minutes, type 3 is eligible only strictly between 11:45 and 12:15. A window
                // as wide as the tick period usually catches one tick.
                if (isWithinWindow(now, time12Start) && !isReachMaxTime) {
                    LogUtils.e("BannerDialog", "可以展示");
                    return true;
                } else {
                    LogUtils.e("BannerDialog", "不可展示");
                    return false;
                }

            case 4:
                if (isWithinWindow(now, time18Start) && !isReachMaxTime) {
                    LogUtils.e("BannerDialog", "可以展示");
                    return true;
                } else {
                    LogUtils.e("BannerDialog", "不可展示");
                    return false;
                }
        }

        // Reached only for a type outside 0–4, which is never eligible.
        return false;
    }

    /**
     * 直接通过弹窗展示
     */
    private static void showBannerDialog(final int type) {
        BannerDialogManager.enabled = true;

        LogUtils.e("BannerDialog", "准备展示：" + BannerDialogManager.getTypeLabel(type));
        Intent intent = new Intent(AppContext.instance, BannerDialogActivity.class);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chosen type travels as the "type" extra; waking the screen and launching the
        // activity are left to FullScreenNotificationHelper.
        FullScreenNotificationHelper.wakeUpScreen(AppContext.instance, intent);

        // 20s后检查是否展示，未展示走通知栏
        if (NotificationFallback.isEnabled(AppContext.instance)) {
            // Fallback check runs 20000 ms later, and only when NotificationFallback reports it
            // enabled.
            MainThreadUtils.postRunnableDelayed(() -> checkAndNotify(type), 20 * 1000L);
        }
    }

    /**
     * 检查是否已展示，未展示走通知栏
     */
    private static void checkAndNotify(int type) {
        long now = System.currentTimeMillis();
        long lastShowTime = BannerDialogManager.getLastShowTime();
        // The notification is posted only if pendingShow is still false and no show was recorded
        // in the meantime. A recorded show makes now - lastShowTime smaller than
        // normalIntervalMillis and skips it.
        if (!BannerDialogManager.pendingShow && now - lastShowTime > BannerDialogManager.normalIntervalMillis) {
            postNotification(type);
        }
    }

    /**
     * Reuses the dialog layout as the notification view with the close button hidden. Type 1 sets
     * only text and keeps the layout's default image. After posting, it records the show and sends
     * an analytics event.
     */
    private static void postNotification(int type) {
        String label = BannerDialogManager.getTypeLabel(type);
        Context context = AppContext.instance;
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.common_banner_dialog_view);
        remoteViews.setViewVisibility(R.id.iv_close, View.GONE);
        switch (type) {
            case 0:
                remoteViews.setImageViewResource(R.id.iv_type_logo, R.drawable.ic_banner_dialog_enery_full);
                remoteViews.setTextViewText(R.id.tv_content, HtmlCompat.fromHtml("体力值已满！，<font color=\"#FE8222\">快马加鞭赚红包<font/> >>", HtmlCompat.FROM_HTML_MODE_LEGACY));
                break;
            case 1:
                String text = "[红包]恭喜发财，大吉大利";
                remoteViews.setTextViewText(R.id.tv_content, HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
                break;
            case 2:
                remoteViews.setImageViewResource(R.id.iv_type_logo, R.drawable.ic_banner_dialog_go_red_envelope);
                remoteViews.setTextViewText(R.id.tv_content, HtmlCompat.fromHtml("您的<font color=\"#FE8222\">百元红包<font/> >>还未领取！，速领", HtmlCompat.FROM_HTML_MODE_LEGACY));
                break;
            case 3:
            // Types 3 and 4 share one icon and text.
            case 4:
                remoteViews.setImageViewResource(R.id.iv_type_logo, R.drawable.ic_banner_dialog_after_meal);
                remoteViews.setTextViewText(R.id.tv_content, "饭后答题领红包，消食还赚钱>>");
                break;
        }

        Intent intent = new Intent();
        // Limiting the launcher intent to this package makes a tap open this app's launcher
        // activity, which receives the type as "justActivityType".
        intent.setPackage(context.getPackageName());
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.putExtra("justActivityType", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 2048 and FLAG_UPDATE_CURRENT reuse a single PendingIntent. The
        // "justActivityType" extra is replaced on each post.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 2048, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(context);
        Notification mBuildNotify;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from Android O. Creating an existing channel id again does not
            // duplicate it, so this runs on every post.
            NotificationChannel mChannel = new NotificationChannel("bannnerdialog", "运营活动", NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(mChannel);
            mBuildNotify = new NotificationCompat.Builder(context, mChannel.getId())
                    .setCustomContentView(remoteViews)
                    .setCustomBigContentView(remoteViews)
                    .setSmallIcon(R.drawable.business_app_icon)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .build();
        } else {
            mBuildNotify = new NotificationCompat.Builder(context)
                    .setCustomContentView(remoteViews)
                    .setCustomBigContentView(remoteViews)
                    .setSmallIcon(R.drawable.business_app_icon)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .build();
        }

        // Fixed id 2048 makes each new banner notification replace the previous one rather than
        // stack.
        mNotificationManager.notify(2048, mBuildNotify);

        long currentTime = System.currentTimeMillis();
        // Example: two shows today are saved as three with the current time. reachedShowLimit then
        // compares this count against getDisplayMode(type).
        int currentCount = BannerDialogManager.getShowCountToday(type) + 1;
        BannerDialogManager.saveShowRecord(type, currentCount, currentTime);
        // Updating the global last-show time is what tryShowBanner's spacing gate and
        // checkAndNotify compare against.
        BannerDialogManager.saveLastShowTime(currentTime);

        LogUtils.e("BannerDialog", "展示：" + BannerDialogManager.getTypeLabel(type));

        JSONObject jsonObject = new JSONObject();
        // A JSONException is caught and printed, so the event is still tracked with whatever
        // fields were added.
        try {
            jsonObject.put("tanchuang_mingzi", label);
            jsonObject.put("tanchuang_leixing", "消息通知");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsTracker.INSTANCE.trackEvent("TanChuangZhanShi", jsonObject);
    }

    // 是否在窗口期
    private static boolean isWithinWindow(long now, long timePoint) {
        // True when now is within half a tick period on either side. With a 30-minute period, that
        // means strictly less than 15 minutes from timePoint.
        return Math.abs(now - timePoint) < BannerDialogManager.minIntervalMillis / 2;
    }

    // 是否不在饭点前后
    private static boolean isOutsideMealTimes(long now) {
        // Uses the same half-period windows around 09:00, 12:00 and 18:00, so types 0–2 stay quiet
        // while types 3 and 4 may fire at 12:00 and 18:00.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        calendar.set(Calendar.HOUR_OF_DAY, 9);
        long time0900Start = calendar.getTimeInMillis();

        calendar.set(Calendar.HOUR_OF_DAY, 12);
        long time12Start = calendar.getTimeInMillis();

        calendar.set(Calendar.HOUR_OF_DAY, 18);
        long time18Start = calendar.getTimeInMillis();

        return !isWithinWindow(now, time0900Start)
                && !isWithinWindow(now, time12Start)
                && !isWithinWindow(now, time18Start);
    }

    // 屏幕关闭或锁屏返回true
    public static boolean isScreenOffOrLocked() {
        boolean isScreenOff;
        PowerManager powerManager = (PowerManager) AppContext.instance.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as screen off.
        if (powerManager == null || !powerManager.isScreenOn()) {
            isScreenOff = true;
        } else {
            isScreenOff = false;
        }

        boolean isLockScreen;
        KeyguardManager mKeyguardManager = (KeyguardManager) AppContext.instance.getSystemService(Context.KEYGUARD_SERVICE);
        // A missing KeyguardManager counts as unlocked.
        if (mKeyguardManager != null && mKeyguardManager.isKeyguardLocked()) {
            isLockScreen = true;
        } else {
            isLockScreen = false;
        }

        return isScreenOff || isLockScreen;
    }

    // 今日是否已启动
    private static boolean isAppStartedToday(long todayStart) {
        // With no stored launch time, the default 0 is earlier than today's start, so the result
        // is false.
        long lastLaunchTime = PreferenceUtils.INSTANCE.getLong("app_start_time", 0L);
        return lastLaunchTime >= todayStart;
    }

    // 是否老用户（不是新用户，并且，安装时长1天以上）
    private static boolean isOldUser() {
        // A missing isFirstInto flag defaults to a new user. A missing first-start time defaults
        // to 0, which passes the age test, but the flag still gates it. 24 * 60 * 60 * 1000 =
        // 86400000 ms, one day.
        return !PreferenceUtils.INSTANCE.getBoolean("isFirstInto", true)
                && System.currentTimeMillis() - PreferenceUtils.INSTANCE.getLong("app_first_start_time", 0L) > 24 * 60 * 60 * 1000;
    }

    // 是否已达到弹窗最大展示次数
    private static boolean reachedShowLimit(int type) {
        // getDisplayMode serves as the per-type daily maximum. A limit of 0 blocks the type
        // whenever the count is non-negative.
        return BannerDialogManager.getShowCountToday(type) >= BannerDialogManager.getDisplayMode(type);
    }

    // 体力值是否已满
    private static boolean isEnergyFull() {
        // The flag is stored as a string. Anything other than "true" in any letter case parses as
        // false.
        return Boolean.parseBoolean(PreferenceUtils.INSTANCE.getString("key_is_energy_full", "false"));
    }

    /**
     * Strict comparison: at exactly 08:00:00 this returns false, so types 1 and 2 are allowed from
     * that instant.
     */
    private static boolean isBefore(long now, long timePoint) {
        return now < timePoint;
    }
}
