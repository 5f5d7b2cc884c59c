package com.obraren.sceneadsdk.adcore.utils.common;

import android.view.View;
import android.view.ViewGroup;

/**
 * view 的显示、隐藏和移出父容器，view 为 null 时什么都不做
 */
public class ViewUtils {

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            // GONE, not INVISIBLE: the hidden view takes no layout space.
            view.setVisibility(View.GONE);
        }
    }

    public static void removeParent(View view) {
        // The instanceof check also rejects a null parent, so a detached view is left alone.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
