/*
 * Builds a single fade animator on a view's alpha, running from a configurable start value up to
 * fully opaque.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class AlphaAnimatorFactory implements AnimatorFactory {
    /**
     * With zero, the fade starts from fully transparent.
     */
    private static final float DEFAULT_ALPHA = 0;

    private final float startAlpha;

    public AlphaAnimatorFactory() {
        this(DEFAULT_ALPHA);
    }

    public AlphaAnimatorFactory(float startAlpha) {
        this.startAlpha = startAlpha;
    }

    @Override
    public Animator[] createAnimators(View view) {
        // Only the value range is set here; duration and interpolator stay at ObjectAnimator
        // defaults unless the caller changes them.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1);
        return new Animator[]{alphaAnim};
    }
}
