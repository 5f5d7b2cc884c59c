package com.obraren.sceneadsdk.adcore.utils.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏或透明状态栏的页面弹出软键盘时 adjustResize 不起作用（Android issue 5497）：
 * 监听布局，把内容的高度改成可见区域的高度，键盘收起时再还原
 */
public class AndroidBug5497Workaround {

    private View mChildOfContent;
    private ViewTreeObserver.OnGlobalLayoutListener mListener;
    private int mUsableHeightPrevious;

    public AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The activity's own layout root. With no content view set it is null, and the helper does
        // nothing.
        mChildOfContent = content.getChildAt(0);
        if (mChildOfContent == null) {
            return;
        }
        mListener = this::possiblyResizeChildOfContent;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(mListener);
    }

    private void possiblyResizeChildOfContent() {
        Rect visible = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(visible);
        // Uses visible.bottom rather than the frame height, so the status bar area above still
        // counts as usable.
        int usableHeightNow = visible.bottom;
        // Same height as last time: skip. Otherwise the requestLayout below would trigger another
        // layout pass and call this again.
        if (usableHeightNow == mUsableHeightPrevious) {
            return;
        }
        int fullHeight = mChildOfContent.getRootView().getHeight();
        // For example, with a root of 2000 px and a visible bottom of 1200, 800 > 500, so the
        // height becomes 1200. With a bottom of 1900, 100 < 500, so the height goes back to
        // MATCH_PARENT.
        ViewGroup.LayoutParams params = mChildOfContent.getLayoutParams();
        // 可见区域比整屏少了四分之一以上，当作键盘弹出
        params.height = fullHeight - usableHeightNow > fullHeight / 4
                ? usableHeightNow : ViewGroup.LayoutParams.MATCH_PARENT;
        mChildOfContent.requestLayout();
        mUsableHeightPrevious = usableHeightNow;
    }

    /**
     * Call when the Activity is destroyed, because the listener holds this helper and the view. A
     * second call does nothing.
     */
    public void release() {
        if (mChildOfContent != null && mListener != null) {
            mChildOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(mListener);
        }
        mChildOfContent = null;
        mListener = null;
    }
}
