package com.obraren.sceneadsdk.adcore.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;

/**
 * 广告样式外圈的跑马灯边框：一圈渐变色的描边绕着中心转。
 * 样式 2 用一组颜色（{@link #setColors(int[])}）；样式 3 两组颜色交替（{@link #setGradientColors(int[], int[])}），
 * 每转一圈换一组。
 */
public class AdMarqueeView extends View {

    /**
     * One full 360° turn of the gradient takes 2 seconds.
     */
    private static final long ROUND_DURATION = 2000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Matrix matrix = new Matrix();
    /**
     * In the default gradient the first and last colors match, so there is no visible seam where
     * 360° meets 0°.
     */
    private int[] colors = new int[]{0xFFFF9CB1, 0xFFFFCC00, 0xFFFF9CB1};
    private int[] secondColors;
    private boolean useSecond;
    private float degree;
    private int style;
    private ValueAnimator animator;

    public AdMarqueeView(Context context) {
        this(context, null);
    }

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(PxUtils.dip2px(3));
    }

    public void setAdMarqueeViewStyle(int style) {
        this.style = style;
        invalidate();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        // Clearing the second set stops the swapping, because the repeat listener only toggles
        // while it is non-null.
        this.secondColors = null;
        useSecond = false;
        invalidate();
    }

    public void setGradientColors(int[] colors, int[] secondColors) {
        this.colors = colors;
        this.secondColors = secondColors;
        // Each new pair starts again from the first set.
        useSecond = false;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is built on every attach and cancelled on detach, so nothing runs while
        // the view is off the window.
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(ROUND_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            degree = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                // This fires once per finished turn, so with two sets the colors switch every 2
                // seconds.
                if (secondColors != null) {
                    useSecond = !useSecond;
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] drawColors = useSecond && secondColors != null ? secondColors : colors;
        // SweepGradient needs at least two colors. A zero width or height means the view is not
        // laid out yet.
        if (drawColors == null || drawColors.length < 2 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        Shader shader = new SweepGradient(cx, cy, drawColors, null);
        // The shader is rotated, not the canvas, so the colors spin while the rounded rectangle
        // stays in place.
        matrix.setRotate(degree, cx, cy);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // The stroke is centered on the path, so insetting by half its width keeps the whole 3dp
        // border inside the view.
        float half = paint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // Style 3 uses 8dp corners; every other style uses 4dp.
        float corner = style == 3 ? PxUtils.dip2px(8) : PxUtils.dip2px(4);
        canvas.drawRoundRect(rect, corner, corner, paint);
    }
}
