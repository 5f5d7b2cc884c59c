/*
 * Persists the ad-entry guide's state in the "scenesdkother" preference store: a protect time in
 * seconds, a first-open timestamp, a per-day display counter, timestamps of the last display and
 * click, and an auto-show dialog flag with the time it was set. Each method opens a fresh
 * SharedPrefs over that same store, so the methods share state through keys rather than fields.
 * setAutoShowDialog stamps the time on every call, and resetAutoShowDialogIfNewDay later compares
 * that stamp by calendar day to clear the flag. setLimitNumByDay seeds the counter that
 * decrementLimitNum lowers and isLimitReached checks.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;

public class AdGuidePrefs {

    /**
     * 设置广告入口保护时间（秒），没有设置默认24小时
     *
     * @param second
     */
    public static void setProtectTime(Context context, int second) {
        new SharedPrefs(context, "scenesdkother").saveInt("key_ad_guide_protect_time", second);
    }

    /**
     * 获取保护时间，默认24小时
     */
    public static int getProtectTime(Context context) {
        int second = new SharedPrefs(context, "scenesdkother").getInt("key_ad_guide_protect_time");
        // A stored value of zero or below falls back to 86400 seconds, so saving 0 through
        // setProtectTime restores the default.
        second = second <= 0 ? 24 * 60 * 60 : second;
        return second;
    }

    /**
     * 记录首次打开app的时间
     */
    public static void recordFirstOpenAppTime(Context context) {
        SharedPrefs sharedPrefs = new SharedPrefs(context, "scenesdkother");
        long time = sharedPrefs.getLong("key_ad_guide_first_open_app_time");
        // Writes only when no positive time is stored, so repeated calls keep the earliest launch
        // time.
        if (time <= 0) {
            sharedPrefs.saveLong("key_ad_guide_first_open_app_time", System.currentTimeMillis());
        }
    }

    /**
     * 获取首次打开app的时间
     */
    public static long getFirstOpenAppTime(Context context) {
        long time = new SharedPrefs(context, "scenesdkother").getLong("key_ad_guide_first_open_app_time");
        // Negative stored values are clamped to 0, which getHoursSinceFirstOpen treats as no
        // record.
        time = time < 0 ? 0 : time;
        return time;
    }

    /**
     * 获取首次打开app到现在经过的小时数，没有记录首次打开时间则返回0
     *
     * @param context
     */
    public static int getHoursSinceFirstOpen(Context context) {
        long firstTime = AdGuidePrefs.getFirstOpenAppTime(context);
        if (firstTime > 0) {
            // Integer division truncates: 90 minutes elapsed is 5,400,000 ms, then 5400 s, then 1
            // hour.
            return (int) ((System.currentTimeMillis() - firstTime) / 1000 / 3600);
        }
        return 0;
    }

    /**
     * 设置广告入口一天显示的次数
     *
     * @param num
     */
    public static void setLimitNumByDay(Context context, int num) {
        new SharedPrefs(context, "scenesdkother").saveInt("key_ad_guide_limit_num_by_day", num);
    }

    /**
     * 获取一天内剩余的显示次数
     */
    public static int getLimitNumByDay(Context context) {
        // Returns the stored number as is; because decrementLimitNum lowers it after each display,
        // it reads as the count still left today.
        return new SharedPrefs(context, "scenesdkother").getInt("key_ad_guide_limit_num_by_day");
    }

    /**
     * 保存广告入口显示的时间
     */
    public static void recordCurrentTime(Context context) {
        new SharedPrefs(context, "scenesdkother").saveLong("key_ad_guide_current_time", System.currentTimeMillis());
    }

    /**
     * 获取广告入口显示的时间
     */
    public static long getCurrentTime(Context context) {
        return new SharedPrefs(context, "scenesdkother").getLong("key_ad_guide_current_time");
    }

    /**
     * 保存点击广告入口的时间
     */
    public static void recordClickAdTime(Context context) {
        new SharedPrefs(context, "scenesdkother").saveLong("key_ad_guide_click_ad_time", System.currentTimeMillis());
    }

    /**
     * 获取点击广告入口的时间
     */
    public static long getClickAdTime(Context context) {
        return new SharedPrefs(context, "scenesdkother").getLong("key_ad_guide_click_ad_time");
    }

    /**
     * 记录设置自动弹窗标识的时间
     */
    public static void recordAutoShowDialogTime(Context context) {
        new SharedPrefs(context, "scenesdkother").saveLong("key_ad_guide_auto_show_dialog_time", System.currentTimeMillis());
    }

    public static long getAutoShowDialogTime(Context context) {
        return new SharedPrefs(context, "scenesdkother").getLong("key_ad_guide_auto_show_dialog_time");
    }

    /**
     * 设置是否自动出现广告弹窗
     *
     * @param show 是否显示
     */
    public static void setAutoShowDialog(Context context, boolean show) {
        new SharedPrefs(context, "scenesdkother").saveBoolean("key_ad_guide_is_auto_show_dialog", show);

        // The timestamp is written even when the flag is cleared, giving the day check in
        // resetAutoShowDialogIfNewDay a reference.
        AdGuidePrefs.recordAutoShowDialogTime(context);
    }

    public static boolean isAutoShowDialog(Context context) {
        return new SharedPrefs(context, "scenesdkother").getBooleanOrDefault("key_ad_guide_is_auto_show_dialog", false);
    }

    /**
     * 没有记录过或已是新的一天时，重置自动弹窗标识
     */
    public static void resetAutoShowDialogIfNewDay(Context context) {
        long time = AdGuidePrefs.getAutoShowDialogTime(context);
        if (time <= 0) {// 没有记录过
            // Clearing also stamps the current time through setAutoShowDialog, so the next call
            // takes the day-comparison branch instead.
            AdGuidePrefs.setAutoShowDialog(context, false);
        } else {// 如果是不同的一天，则需要重置
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                String showTime = format.format(time);
                String currentDay = format.format(System.currentTimeMillis());
                // Both times are formatted as yyyyMMdd in the default time zone, so a flag set at
                // 23:59 is cleared by a call at 00:01 the next day; any exception while formatting
                // leaves the flag unchanged.
                if (!showTime.equals(currentDay)) {
                    AdGuidePrefs.setAutoShowDialog(context, false);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 某一天显示次数消耗
     *
     * @param context
     */
    public static void decrementLimitNum(Context context) {
        // No floor is applied, so extra calls push the count below zero; isLimitReached treats any
        // such value as used up.
        setLimitNumByDay(context, getLimitNumByDay(context)-1);
    }

    /**
     * 某一天的显示次数是否已用完
     */
    public static boolean isLimitReached(Context context) {
        int limitNum = getLimitNumByDay(context);
        // Zero and every negative count both mean no displays remain.
        if (limitNum <= 0) {
            return true;
        }
        return false;
    }

}
