package com.obraren.sceneadsdk.adcore.ad.loader.bqgame;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/**
 * 盖在保趣小游戏页面上的引导：半透明底上一句提示，点一下就移除自己。
 */
public class GameGuideLayout extends FrameLayout {

    private final SceneAdPath sceneAdPath;

    public GameGuideLayout(Activity activity, SceneAdPath sceneAdPath) {
        super(activity);
        this.sceneAdPath = sceneAdPath;
        // ARGB colour: alpha 0x99 (153 of 255) makes it roughly 60% opaque black.
        setBackgroundColor(0x99000000);
        TextView tip = new TextView(activity);
        tip.setText(R.string.sceneadsdk_game_guide_tip);
        tip.setTextColor(Color.WHITE);
        // setTextSize(float) takes sp, so the text follows the user's font scale.
        tip.setTextSize(16);
        tip.setGravity(Gravity.CENTER);
        int padding = PxUtils.dip2px(24);
        tip.setPadding(padding, padding, padding, padding);
        addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A tap anywhere on the overlay removes it; nothing happens if it is already detached.
        setOnClickListener(v -> {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.removeView(this);
            }
        });
    }
}
