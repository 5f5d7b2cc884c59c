/*
 * Makes an activity draw into the display cutout (notch) area and reports the notch's top inset.
 * On API 28 and above it uses the platform cutout mode. On Xiaomi devices running API 26 or 27
 * that report a notch through a system property, it sets vendor window flags by reflection. The
 * inset height comes from ProcessManager and is cached in a static field.
 */
package org.cocos2dx.javascript.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.tornetra.base.qmui.ProcessManager;

import java.lang.reflect.Method;

public class NotchUtil {

    /**
     * -1 marks "not yet queried"; sNotchHeight fills it on its first call with a non-null
     * activity.
     */
    private static int safeInsetTop = -1;
    /**
     * 标识当前设备是否支持刘海
     */
    public static final int FLAG_NOTCH_SUPPORT = 0x00000100;
    /**
     * 在小米手机竖屏状态下，是否是隐藏刘海的状态
     */
    public static final int FLAG_NOTCH_PORTRAIT = 0x00000200;
    /**
     * 在小米手机横屏状态下，是否是隐藏刘海的状态
     */
    public static final int FLAG_NOTCH_HORIZONTAL = 0x00000400;


    /**
     * 全屏显示界面，兼容全面屏手机的刘海屏
     */
    public static void fullscreen(Activity activity) {
        // Both helpers run in turn; each checks the SDK level itself, so at most one of them
        // changes the window on a given device.
        fullscreenGeAndroidP(activity);
        fullscreenLtAndroidP(activity);
    }

    /**
     * Android P（Android 9.0） 及以上版本的适配
     */
    public static void fullscreenGeAndroidP(Activity activity) {
        if(Build.VERSION.SDK_INT >= 28) {
            final WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            // SHORT_EDGES lets content extend into the cutout on the short edges of the screen.
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(attrs);
        }
    }

    /**
     * Android P（Android 9.0） 以下版本的适配
     */
    public static void fullscreenLtAndroidP(Activity activity) {
        // 小米
        fullscreenLtAndroidPInXiaomi(activity);

    }

    /**
     * 小米手机 Android 8.0和8.1 的适配
     */
    public static void fullscreenLtAndroidPInXiaomi(Activity activity) {
        // Only API 26 (O) and 27 (O_MR1) take this path, and the brand must match "xiaomi" exactly
        // in lowercase.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            if (Build.BRAND.equals("xiaomi")) {
                if(getSystemProperty("ro.miui.notch","0").equals("1")) {
                    try {
                        Window window = activity.getWindow();
                        Method method = Window.class.getMethod("addExtraFlags", int.class);
                        // addExtraFlags is looked up by reflection, and any failure is only
                        // printed. The two flags combine to 0x300.
                        method.invoke(window, FLAG_NOTCH_SUPPORT | FLAG_NOTCH_PORTRAIT);
                    } catch (Exception e) { e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 反射获取系统属性值
     */
    private static String getSystemProperty(String key, String defaultValue) {
        // SystemProperties is reached by reflection. Any failure, such as the class or method not
        // being found, falls through and returns defaultValue.
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getMethod("get", String.class, String.class);
            return (String) getMethod.invoke(clazz, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 屏幕是否有刘海
     */
    public static boolean hasNotchInScreen(Activity activity) {
        return ProcessManager.hasNotch(activity);
    }

    /**
     * A null activity returns 0 and is not cached. Otherwise the first lookup is stored for all
     * later calls, unless it returned -1, in which case it is queried again next time.
     */
    public static int sNotchHeight(Activity activity) {
        if(activity == null) {
            return 0;
        }
        if(safeInsetTop == -1) {
            safeInsetTop = ProcessManager.getSafeInsetTop(activity);
        }

        return safeInsetTop;
    }
}
