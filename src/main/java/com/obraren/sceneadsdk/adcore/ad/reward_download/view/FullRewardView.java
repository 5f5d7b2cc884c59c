package com.obraren.sceneadsdk.adcore.ad.reward_download.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;

/**
 * 盖在原生插屏底部的下载提醒：一条横幅告诉用户下载安装这个应用有奖励。不拦点击。
 */
public class FullRewardView extends FrameLayout {

    /**
     * Nothing is attached to a window here, so the banner can be created before the ad view it
     * covers is shown.
     */
    public FullRewardView(Context context) {
        super(context);
        TextView label = new TextView(context);
        label.setText(R.string.sceneadsdk_full_reward_tip);
        label.setTextColor(Color.WHITE);
        label.setTextSize(13);
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(0xCCFF5A3C);
        int padding = PxUtils.dip2px(8);
        label.setPadding(padding, padding, padding, padding);
        // Pinned to the bottom edge at full width. The height follows the text plus 8dp of padding
        // on every side.
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The overlay stays non-clickable so that touches reach the ad view beneath it.
        setClickable(false);
    }
}
