// Stand-in for the closed Kuaishou content SDK (not served): drawable helpers.
package com.kwad.sdk.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class ViewDrawUtils {

    public static Drawable createRoundRectDrawable(Context context, int color, float radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(ClickUtils.dip2px(context, radiusDp));
        return drawable;
    }
}
