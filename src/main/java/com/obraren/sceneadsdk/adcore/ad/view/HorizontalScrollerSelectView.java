/*
 * Lets the user drag a RelativeLayout sideways and either snap it back or slide it a full width to
 * one side. dispatchTouchEvent moves the content with the finger, and on release smoothScrollByX
 * starts a Scroller. computeScroll then steps the Scroller each frame and, when it ends, reports
 * which side the view settled on. The state field swallows touches while a settle runs. The view
 * stays scrolled off until resetScroll is called.
 */
package com.obraren.sceneadsdk.adcore.ad.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.obraren.sceneadsdk.R;

/**
 *
 * 支持水平滑动的多视图单选
 */
public class HorizontalScrollerSelectView extends RelativeLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_TOUCHING = 1;
    private static final int STATE_SETTLING = 2;

    /** 由于触摸而产生的滚动距离大于该值后，默认不执行点击事件 */
    private int touchSlop;

    /**
     * computeScroll drops back to STATE_IDLE whenever no Scroller animation is running.
     */
    private int state = STATE_IDLE;

    /** 是否允许滑动 */
    private boolean scrollEnabled = true;

    /** 向右滑动 阈值 */
    private float rightScrollRatio;
    private static final float DEFAULT_SCROLL_RATIO = 0.25f;

    private float downX;

    private Scroller scroller;

    /* 向左滚动阈值 */
    private float   leftScrollRatio;

    // 是否处于滚动中
    private boolean isDragging;

    private ScrollStateListener scrollListener;

    public HorizontalScrollerSelectView(Context context) {
        this(context, null);
    }

    public HorizontalScrollerSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalScrollerSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalScrollerSelectView);
        rightScrollRatio = typedArray.getFloat(R.styleable.HorizontalScrollerSelectView_rightScrollRatio, DEFAULT_SCROLL_RATIO);
        leftScrollRatio  = typedArray.getFloat(R.styleable.HorizontalScrollerSelectView_leftScrollRatio, DEFAULT_SCROLL_RATIO);
        typedArray.recycle();

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(getContext());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (!scrollEnabled) return super.dispatchTouchEvent(ev);

        // While a settle is running every touch is consumed, so a new drag can't fight the
        // Scroller.
        if (state == STATE_SETTLING) return true;
        state = STATE_TOUCHING;

        float x = ev.getRawX();
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                isDragging = false;
                break;

            case MotionEvent.ACTION_MOVE:

                float dx = x - downX;
                // Recomputed on each move, so the drag counts only while the finger is at least
                // touchSlop pixels from where it went down. Smaller moves fall through to the
                // children.
                isDragging = Math.abs(dx) >= touchSlop;

                if (isDragging) {
                    // Scrolling by the negative offset makes the content follow the finger: a 60
                    // px drag to the right gives scrollX -60.
                    scrollTo((int) -dx, 0);
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
                // A tap with no drag leaves the event to the children, so their clicks still work.
                if (!isDragging) {
                    isDragging = false;
                    break;
                }

                state = STATE_SETTLING;

                int scrollX = getScrollX();
                // Example with width 400 and both ratios at 0.25: the threshold is 100 px.
                // Releasing at scrollX -150 scrolls by -250 to end at -400, while releasing at -80
                // scrolls back by +80 to 0.
                if( scrollX < 0 && Math.abs(scrollX) > rightScrollRatio * getWidth())  // 向右 看
                    smoothScrollByX(-getWidth() -scrollX);
                else if( scrollX > 0 && Math.abs(scrollX) > leftScrollRatio * getWidth())
                    smoothScrollByX(getWidth() - scrollX);
                else
                    smoothScrollByX(- getScrollX()); // 平滑滚动到原点, 模拟 dX 从 -getScrollX() 到 0
                return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    /** 平滑滚动，dx 表示滑动距离 */
    private void smoothScrollByX(int dx) {
        scroller.startScroll(getScrollX(), 0, dx, 0, 250); // 250ms 滚动完成
        invalidate(); // 刷新视图
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) { // 滚动未结束
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        } else {        // 滚动完毕
            if (state == STATE_SETTLING) {
                int scrolledX = getScrollX();
                // Only a settle that ended beyond touchSlop reports; snapping back to 0 reports
                // nothing. A negative final offset calls onScrollLeft, and a positive one calls
                // onScrollRight.
                if (scrolledX < -touchSlop) {
                    if (scrollListener != null) scrollListener.onScrollLeft();
                } else if (scrolledX > touchSlop) {
                    if (scrollListener != null)
                        scrollListener.onScrollRight();
                }
            }
            state = STATE_IDLE;
        }
    }

    public void resetScroll() {
        // Jumps back without animation and neither changes state nor calls the listener.
        scrollTo(0, 0);
    }

    public void setEnableScroll(boolean isEnable) {
        scrollEnabled = isEnable;
    }

    public void setScrollListener(ScrollStateListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollStateListener {

        void onScrollRight();

        void onScrollLeft();
    }
}
