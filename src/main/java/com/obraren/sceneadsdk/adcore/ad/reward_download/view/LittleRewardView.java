package com.obraren.sceneadsdk.adcore.ad.reward_download.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;

/**
 * 盖在小广告样式上的奖励提示：右上角一个小角标，告诉用户下载这个应用有奖励。不拦点击。
 */
public class LittleRewardView extends FrameLayout {

    public LittleRewardView(Context context) {
        super(context);
        TextView label = new TextView(context);
        label.setText(R.string.sceneadsdk_little_reward_tip);
        label.setTextColor(Color.WHITE);
        label.setTextSize(10);
        label.setBackgroundColor(0xFFFF5A3C);
        int padding = PxUtils.dip2px(3);
        // The horizontal padding is twice the vertical: 3dp top and bottom, 6dp left and right.
        label.setPadding(padding * 2, padding, padding * 2, padding);
        // END instead of RIGHT, so the badge moves to the left corner in right-to-left layouts.
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setClickable(false);
    }
}
