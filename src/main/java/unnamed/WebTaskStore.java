/*
 * Saves the time of the last recordCurrentTime call in the app's shared preferences and reports
 * whether that time falls on the current calendar day. Both methods do nothing, or return false,
 * while SceneAdSdk has no application.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.util.Calendar;

/**
 * 记录网页任务的时间
 */
public class WebTaskStore {

    private static final String PREFS_NAME = "WebTaskData";

    private static final String KEY_LAST_TIME = "key";

    /**
     * 记录当前时间
     */
    public static void recordCurrentTime() {
        if (SceneAdSdk.getApplication() != null) {
            long currentTimeInMillis = Calendar.getInstance().getTimeInMillis();
            SceneAdSdk.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putLong(KEY_LAST_TIME, currentTimeInMillis)
                    .apply();
        }
    }

    /**
     * 今天是否已经记录过
     */
    public static boolean isRecordedToday() {
        if (SceneAdSdk.getApplication() != null) {
            // A stored value of 0, the default when nothing has been written, means nothing was
            // recorded.
            long timeInMillis = SceneAdSdk.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getLong(KEY_LAST_TIME, 0);
            if (timeInMillis == 0) {
                return false;
            }
            Calendar lastRecordCalendar = Calendar.getInstance();
            lastRecordCalendar.setTimeInMillis(timeInMillis);
            Calendar curCalendar = Calendar.getInstance();
            // Compares year and day of year in the default time zone. A record at 23:50 is no
            // longer counted as today once the clock passes midnight.
            return curCalendar.get(Calendar.YEAR) == lastRecordCalendar.get(Calendar.YEAR)
                    && curCalendar.get(Calendar.DAY_OF_YEAR) == lastRecordCalendar.get(Calendar.DAY_OF_YEAR);
        }
        return false;
    }

}
