/*
 * Slides a view in from the right, starting one full root-view width right of its place and ending
 * at zero offset.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class SlideInRightAnimatorFactory implements AnimatorFactory {
  @Override
  public Animator[] createAnimators(View view) {
    return new Animator[]{
        ObjectAnimator.ofFloat(view, "translationX", view.getRootView().getWidth(), 0)
    };
  }
}
