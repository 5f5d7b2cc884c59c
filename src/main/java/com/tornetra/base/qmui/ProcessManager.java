package com.tornetra.base.qmui;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * Notch (display cutout) of the screen an activity is shown on, read from its window insets
 * (Android 9 and up; older systems report no notch).
 */
public class ProcessManager {

    public static boolean hasNotch(Activity activity) {
        return getDisplayCutout(activity) != null;
    }

    /**
     * Height in px the notch takes from the top of the screen, 0 without one.
     */
    public static int getSafeInsetTop(Activity activity) {
        DisplayCutout displayCutout = getDisplayCutout(activity);
        return displayCutout == null ? 0 : displayCutout.getSafeInsetTop();
    }

    private static DisplayCutout getDisplayCutout(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P || activity.getWindow() == null) {
            return null;
        }
        View decorView = activity.getWindow().getDecorView();
        WindowInsets insets = decorView.getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }
}
