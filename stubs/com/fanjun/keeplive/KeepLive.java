// Stand-in for the fanjun KeepLive keep-alive library (not served): keeps the last notification it was given and starts no service.
package com.fanjun.keeplive;

import android.app.Application;

import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.KeepLiveService;

public class KeepLive {

    public enum RunMode {
        ROGUE
    }

    /** whether the foreground notification may be shown */
    public static boolean new__3;

    public static ForegroundNotification foregroundNotification;

    public static void if__3(boolean enabled) {
    }

    public static void do__5(boolean onePixelActivity) {
    }

    public static void startWork(Application application, RunMode runMode, ForegroundNotification notification, KeepLiveService service) {
        // Unlike KeepLive, starts no service here.
        foregroundNotification = notification;
    }
}
