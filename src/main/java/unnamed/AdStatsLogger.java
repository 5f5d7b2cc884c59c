/*
 * Writes ad statistics diagnostics to Android's error log under one fixed tag. The outer methods
 * log only when AdStatsConfig debug is on, while the nested Logger always logs.
 */
package unnamed;

import android.util.Log;

/**
 * 描述：广告统计日志工具
 */
public class AdStatsLogger {
    /**
     * The shorter overloads pad missing objects with "" and end in the four-object form, so
     * logError("A", "m", 5) prints "A# m(), 5" followed by three spaces.
     */
    public static void logError(String tag, String method, Object object) {
        logError(tag, method, object, "");
    }

    public static void logError(String tag, String method, Object object1, Object object2) {
        logError(tag, method, object1, object2, "");
    }

    public static void logError(String tag, String method, Object object1, Object object2, Object object3) {
        logError(tag, method, object1, object2, object3, "");
    }

    /**
     * The objects follow "tag# method(), " separated by single spaces, so a null argument prints
     * as "null".
     */
    public static void logError(String tag, String method, Object object1, Object object2, Object object3, Object object4) {

        if (AdStatsConfig.isDebugEnabled()) {
            Log.e("U_ROI_AdStats", tag + "# " + method + "(), " + object1 + " " + object2 + " " + object3 + " " + object4);
        }


    }

    public static void logThrowable(String tag, String method, Object object, Throwable t) {

        if (AdStatsConfig.isDebugEnabled()) {
            Log.e("U_ROI_AdStats", tag + " " + method + " " + object, t);
        }


    }

    public static class Logger {
        /**
         * This call resolves to the nested class's own six-argument method, which has no debug
         * check.
         */
        public static void logError(String mTag, String functionName, Object object1, Object object2, Object object3) {
            logError(mTag, functionName, object1, object2, object3, "");
        }

        public static void logError(String mTag, String functionName, Object object1, Object object2, Object object3, Object object4) {

            Log.e("U_ROI_AdStats", mTag + "# " + functionName + "(), " + object1 + " " + object2 + " " + object3 + " " + object4);


        }

        public static void logThrowable(String tag, String method, Object object, Throwable t) {

            Log.e("U_ROI_AdStats", tag + " " + method + " " + object, t);


        }
    }
}
