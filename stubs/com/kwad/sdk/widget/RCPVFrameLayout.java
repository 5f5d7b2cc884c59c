// Stand-in for the closed Kuaishou content SDK (not served): a frame layout that tells when it becomes visible.
package com.kwad.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RCPVFrameLayout extends FrameLayout {
    private OnVisibleListener onVisibleListener;
    private boolean notified;

    public interface OnVisibleListener {
        void onVisible();
    }

    public RCPVFrameLayout(Context context) {
        super(context);
    }

    public RCPVFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVisibleListener(OnVisibleListener listener) {
        this.onVisibleListener = listener;
    }

    public void reset() {
        notified = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!notified && onVisibleListener != null) {
            notified = true;
            onVisibleListener.onVisible();
        }
    }
}
