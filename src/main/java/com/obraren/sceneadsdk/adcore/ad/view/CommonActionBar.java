package com.obraren.sceneadsdk.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 页面顶部的标题栏，居中显示标题
 */
public class CommonActionBar extends FrameLayout {

    private final TextView mTitleView;

    public CommonActionBar(Context context) {
        this(context, null);
    }

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setMaxLines(1);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setTextColor(0xFF222222);
        // 44dp converted to pixels for this screen, e.g. 132px at density 3.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                getResources().getDisplayMetrics());
        // The title fills the width, so its centered gravity centers it across the whole bar.
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }
}
