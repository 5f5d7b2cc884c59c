package com.tornetra.animal_elimination.bannerdialog;

import com.tornetra.animal_elimination.utils.DateTimeUtils;
import com.tornetra.animal_elimination.utils.PreferenceUtils;

/**
 * The banner dialog's settings and records: the check interval, the gap between two shows, the
 * time of the last show, and each type's label, daily limit and count of shows today.
 */
public class BannerDialogManager {
    private static final long CHECK_INTERVAL_MILLIS = 30 * 60 * 1000L;
    private static final String KEY_LAST_SHOW_TIME = "banner_dialog_last_show_time";
    private static final String KEY_SHOW_COUNT = "banner_dialog_show_count_";
    private static final String KEY_SHOW_TIME = "banner_dialog_show_time_";
    private static final String[] TYPE_LABELS = {"体力值已满", "恭喜发财", "百元红包未领取", "午饭后答题", "晚饭后答题"};
    private static final int SHOWS_PER_DAY = 1;

    /** The period of the checks. */
    public static long minIntervalMillis = CHECK_INTERVAL_MILLIS;
    /** The least time between two shows. */
    public static long normalIntervalMillis = CHECK_INTERVAL_MILLIS;
    /** The time of the last show, as getLastShowTime last read it. */
    public static long lastShowTime;
    /** True while the app is in the foreground (kept by AppContext). */
    public static boolean pendingShow;
    /** Set by the scheduler before it starts BannerDialogActivity, which alone clears it. */
    public static boolean enabled;

    public static void refreshIntervals() {
        minIntervalMillis = CHECK_INTERVAL_MILLIS;
        normalIntervalMillis = CHECK_INTERVAL_MILLIS;
    }

    public static long getLastShowTime() {
        lastShowTime = PreferenceUtils.INSTANCE.getLong(KEY_LAST_SHOW_TIME, 0L);
        return lastShowTime;
    }

    public static void saveLastShowTime(long time) {
        lastShowTime = time;
        PreferenceUtils.INSTANCE.putLong(KEY_LAST_SHOW_TIME, time);
    }

    public static String getTypeLabel(int type) {
        return type >= 0 && type < TYPE_LABELS.length ? TYPE_LABELS[type] : "";
    }

    /** The daily limit of the type's shows. */
    public static int getDisplayMode(int type) {
        return SHOWS_PER_DAY;
    }

    public static int getShowCountToday(int type) {
        boolean today = DateTimeUtils.isToday(PreferenceUtils.INSTANCE.getLong(KEY_SHOW_TIME + type, 0L));
        return today ? PreferenceUtils.INSTANCE.getInt(KEY_SHOW_COUNT + type, 0) : 0;
    }

    public static void saveShowRecord(int type, int count, long time) {
        PreferenceUtils.INSTANCE.putInt(KEY_SHOW_COUNT + type, count);
        PreferenceUtils.INSTANCE.putLong(KEY_SHOW_TIME + type, time);
    }
}
