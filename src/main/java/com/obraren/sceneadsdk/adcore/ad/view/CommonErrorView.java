package com.obraren.sceneadsdk.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * 加载失败时显示的页面，带一个重新加载的按钮
 */
public class CommonErrorView extends FrameLayout {

    private final Button mRefreshBt;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Opaque white, so the failed page underneath is fully covered.
        setBackgroundColor(0xFFFFFFFF);
        mRefreshBt = new Button(context);
        mRefreshBt.setText("重新加载");
        addView(mRefreshBt, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * This replaces any earlier listener; the button keeps only one click listener.
     */
    public void setRefrshBtClickListner(OnClickListener listener) {
        mRefreshBt.setOnClickListener(listener);
    }
}
