/*
 * Static factory for view animations. Enter, exit, zoom-in and slide tweens are built as
 * AnimationSets for the caller to start. Other helpers run animations directly on a given view,
 * build a shared-element transition Bundle, or animate a view's height. The static accelerate and
 * overshoot interpolators are shared by playRotateScaleAnimation. The class cannot be
 * instantiated.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * Tension 4 gives a stronger overshoot than the no-argument OvershootInterpolator, whose
     * tension is 2, used in the other methods.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    /**
     * Throws on any instantiation, so the class is only usable through its static methods.
     */
    public AnimationHelper() {
        throw new UnsupportedOperationException("为什么要new我");
    }

    /**
     * Fades in over 100 ms while scaling from 80% to full size around the view's centre over 150
     * ms. The bounce interpolator is set on the whole set rather than on each child.
     */
    public static AnimationSet createEnterAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        // 透明
        AlphaAnimation a1 = new AlphaAnimation(0f, 1f);
        // 缩放
        ScaleAnimation a2 = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        a1.setDuration(100);
        a2.setDuration(150);
        set.addAnimation(a1);
        set.addAnimation(a2);
        set.setInterpolator(new BounceInterpolator());
        return set;
    }

    /**
     * Scales the view from half to full size around its centre over 3 seconds with a bounce.
     * fillAfter keeps the full size after the animation ends, and no fade is part of the returned
     * set.
     */
    public static AnimationSet createZoomFillAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        // 透明
        AlphaAnimation a1 = new AlphaAnimation(0f, 1f);
        // 缩放
        ScaleAnimation a2 = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        a2.setDuration(3000);
        a2.setFillAfter(true);
        a2.setFillBefore(false);
        a2.setInterpolator(new BounceInterpolator());
        set.addAnimation(a2);
        return set;
    }

    /**
     * Mirror of the enter animation: fades out in 100 ms and shrinks to 80% around the centre in
     * 150 ms, with an overshoot interpolator on the set.
     */
    public static AnimationSet createExitAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        // 透明
        AlphaAnimation a1 = new AlphaAnimation(1f, 0f);
        // 缩放
        ScaleAnimation a2 = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        a1.setDuration(100);
        a2.setDuration(150);
        set.addAnimation(a1);
        set.addAnimation(a2);
        set.setInterpolator(new OvershootInterpolator());
        return set;
    }


    /**
     * A Y delta of 1.0 relative to self starts the view one full own height below its place and
     * moves it up into place in 250 ms.
     */
    public static AnimationSet createSlideUpAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        // 移动动画
        TranslateAnimation inAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);

        inAnim.setDuration(250);
        set.addAnimation(inAnim);
        return set;
    }

    /**
     * Reverse of the slide-up: moves the view from its place down by its own height in 250 ms.
     */
    public static AnimationSet createSlideDownAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        // 移动动画
        TranslateAnimation outAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        outAnim.setDuration(250);
        set.addAnimation(outAnim);

        return set;
    }

    /**
     * Spins the text view a full turn in 250 ms, then scales it from 20% to full size on both axes
     * in 250 ms with overshoot. The listener sits on scaleY, so its end callback fires when the
     * scale phase finishes, about 500 ms after start.
     */
    public static void playRotateScaleAnimation(TextView tv, AnimatorListenerAdapter listener) {
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator rotation = ObjectAnimator.ofFloat(tv, "rotation", 0, 360);
        rotation.setDuration(250);
        rotation.setInterpolator(accelerateInterpolator);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(tv, "scaleX", 0.2f, 1);
        scaleX.setDuration(250);
        scaleX.setInterpolator(overshootInterpolator);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(tv, "scaleY", 0.2f, 1);
        scaleY.setDuration(250);
        scaleY.setInterpolator(overshootInterpolator);
        scaleY.addListener(listener);

        // after(rotation) makes both scale animators wait until the rotation has ended;
        // with(scaleY) starts the two scales together.
        animSet.play(scaleX).with(scaleY).after(rotation);
        animSet.start();

    }

    /**
     * 创建共享元素转换（也就是动画）所用的 {@link Bundle}。
     *
     * @param activity 发起共享元素转换的 {@link Activity} ，亦即跳转的起始 {@code Activity}
     * @param view     共享元素的 {@code view}，可为空
     * @param viewTag  共享元素的 transitionName 属性值
     * @return 用于启动 {@code Activity} 的 {@link Bundle}
     */
    public static Bundle makeSceneTransitionBundle(Activity activity, View view, String viewTag) {
        // With a null view the pair array stays empty, so the Bundle describes a scene transition
        // with no shared element.
        List<Pair<View, String>> pairs = new ArrayList<>();
        if (view != null) {
            pairs.add(Pair.create(view, viewTag));
        }
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs.toArray(new Pair[pairs.size()])).toBundle();
    }

    /**
     * 动画改变视图高度<br>
     *
     * @param view       要设置高度的控件
     * @param height     控件的目标高度
     * @param duration   执行动画的时间
     * @param listener   动画监听，可为空
     */
    public static void animateHeight(final View view, final int height, long duration, Animator.AnimatorListener listener) {
        // The start height is read once, when the call is made, so the view should already be laid
        // out; a view that has not been laid out reports 0 and grows from 0.
        int over = view.getHeight();

        int time = 100;
        // Progress is counted as the integers 1 to 100 and divided by 100. The fraction therefore
        // runs from 0.01 to 1.0 in steps of 0.01, not from exactly 0.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, time);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentPlayTime = (Integer) animation.getAnimatedValue();
                // Example: for a view 200 px tall animating to 400, an animated value of 50 gives
                // fraction 0.5 and a height of 300.
                float f = currentPlayTime / 100;
                IntEvaluator evaluator = new IntEvaluator();
                // 根据 ValueAnimator 的进度和高度区间计算应到达的高度
                int evaluate = evaluator.evaluate(f, over, height);
                // Writing into the existing LayoutParams and then calling requestLayout is what
                // applies the new height each frame. The view must already have LayoutParams.
                view.getLayoutParams().height = evaluate;
                view.requestLayout();
            }
        });

        if (listener != null) {
            valueAnimator.addListener(listener);
        }
        valueAnimator.setDuration(duration).start();
    }

    public static void shakeView(View view) {
        // Moves the view 5 px left and back. With 3 repeats in REVERSE mode it plays four 100 ms
        // legs, ending at its starting offset.
        TranslateAnimation animation = new TranslateAnimation(0, -5, 0, 0);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(100);
        animation.setRepeatCount(3);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

}
