/*
 * Combines two separately animated values into one point value, with the first giving x and the
 * second giving y. There is no shared keyframe list, so getKeyframes throws. The value counts as
 * static only when both parts are, and createAnimation pairs their two animations in a
 * PointValueAnimation.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class SplitDimensionPathValue implements AnimatableValue<PointF, PointF> {
    private final AnimatablePointValue xPathValue;
    private final AnimatablePointValue yPathValue;

    public SplitDimensionPathValue(AnimatablePointValue xPathValue, AnimatablePointValue yPathValue) {
        this.xPathValue = xPathValue;
        this.yPathValue = yPathValue;
    }

    @Override
    public List<BaseKeyframe<PointF>> getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on" +
                " AnimatableSplitDimensionPathValue.");
    }

    @Override
    public boolean isStatic() {
        return xPathValue.isStatic() && yPathValue.isStatic();
    }

    @Override
    public ValueAnimation<PointF, PointF> createAnimation() {
        return new PointValueAnimation(xPathValue.createAnimation(), yPathValue.createAnimation());
    }

}
