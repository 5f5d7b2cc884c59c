/*
 * Contract for building the animators to play on one view; an implementation may return several.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

public interface AnimatorFactory {
    Animator[] createAnimators(View view);
}
