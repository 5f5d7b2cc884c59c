/*
 * Slides a view up into place from one own-height below; an unmeasured view has height 0 and does
 * not move.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class SlideInBottomAnimatorFactory implements AnimatorFactory {
  @Override
  public Animator[] createAnimators(View view) {
    return new Animator[]{
        ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0)
    };
  }
}
