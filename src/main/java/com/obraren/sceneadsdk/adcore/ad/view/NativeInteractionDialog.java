package com.obraren.sceneadsdk.adcore.ad.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 原生广告做插屏展示的弹窗：全屏、半透明黑底，返回键不关（由广告自己的关闭按钮关）。
 */
public class NativeInteractionDialog extends Dialog {

    public NativeInteractionDialog(Activity activity) {
        super(activity);
        // Window features must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key and outside taps are both ignored, so only the ad's own close button ends
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // Alpha 0x99 is 153 of 255, about 60% opaque black.
            window.setBackgroundDrawable(new ColorDrawable(Color.argb(0x99, 0, 0, 0)));
        }
    }

    /**
     * 弹窗主题在装内容时把窗口改回 wrap_content，所以全屏要在内容装好后再设
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }
}
