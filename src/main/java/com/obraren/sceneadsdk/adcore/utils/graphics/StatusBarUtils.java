package com.obraren.sceneadsdk.adcore.utils.graphics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：页面画到状态栏下面，由页面里的假状态栏 View 占住状态栏的高度
 */
public class StatusBarUtils {

    /**
     * 透明状态栏，内容延伸到状态栏下；darkFont 为 true 时状态栏用深色文字
     */
    public static void setStatusBarStyle(Activity activity, boolean darkFont) {
        Window window = activity.getWindow();
        // Translucent status must be cleared, or the system draws its own scrim over the
        // transparent color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only takes effect while this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN puts content under the status bar, so the page must reserve that
        // height itself with setFakeStatusBarHeight.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Dark status bar icons exist only from API 23; on older devices darkFont has no effect.
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * 假状态栏的高度设为状态栏的高度
     */
    public static void setFakeStatusBarHeight(Context context, View fakeStatusBar) {
        if (fakeStatusBar == null) {
            return;
        }
        // The view must already have layout params, for example from being inflated into a parent.
        ViewGroup.LayoutParams params = fakeStatusBar.getLayoutParams();
        params.height = getStatusBarHeight(context);
        fakeStatusBar.setLayoutParams(params);
    }

    private static int getStatusBarHeight(Context context) {
        return getStatusBarHeight(context.getResources());
    }

    /**
     * 状态栏高度，px
     */
    public static int getStatusBarHeight(Resources resources) {
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Gives 0 when the system dimen is not found, which collapses the fake bar.
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }

    /**
     * 透明状态栏，状态栏文字保持浅色
     */
    public static void setTransparentStatusBar(Activity activity) {
        setStatusBarStyle(activity, false);
    }
}
