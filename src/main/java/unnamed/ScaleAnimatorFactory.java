/*
 * Builds two animators that grow a view's scaleX and scaleY together from a start scale to full
 * size.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleAnimatorFactory implements AnimatorFactory {
    /**
     * By default the view starts at half size.
     */
    private static final float DEFAULT_SCALE = 0.5f;

    private final float startScale;

    public ScaleAnimatorFactory() {
        this(DEFAULT_SCALE);
    }

    public ScaleAnimatorFactory(float startScale) {
        this.startScale = startScale;
    }

    @Override
    public Animator[] createAnimators(View view) {
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", startScale, 1);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", startScale, 1);
        // Both axes use the same range, so when run together they keep the view's aspect ratio.
        return new ObjectAnimator[]{scaleXAnim, scaleYAnim};
    }
}
