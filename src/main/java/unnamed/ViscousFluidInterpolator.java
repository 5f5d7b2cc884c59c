/*
 * Interpolator shaped by a two-part curve on the input scaled by eight: an exponential ramp below
 * a scaled value of one, then an exponential approach to a limit. Scaling by NORMALIZE_FACTOR and
 * adding OFFSET maps input 0 to 0 and input 1 exactly to 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public class ViscousFluidInterpolator implements Interpolator {
    private static final float VISCOUS_SCALE = 8.0f;
    private static final float NORMALIZE_FACTOR = (1.0f / viscousFluid(1.0f));
    /**
     * Must stay after NORMALIZE_FACTOR, because static fields initialize in textual order;
     * declared earlier, it would read NORMALIZE_FACTOR as zero.
     */
    private static final float OFFSET = (1.0f - (NORMALIZE_FACTOR * viscousFluid(1.0f)));

    private static float viscousFluid(float input) {
        float result;
        float scaled = input * 8.0f;
        if (scaled < 1.0f) {
            result = scaled - (1.0f - ((float) Math.exp((double) (-scaled))));
        } else {
            float exp = 1.0f - ((float) Math.exp((double) (1.0f - scaled)));
            result = 0.36787945f + (0.63212055f * exp);
        }
        return result;
    }

    @Override
    public float getInterpolation(float input) {
        float viscousFluid = NORMALIZE_FACTOR * viscousFluid(input);
        if (viscousFluid > 0.0f) {
            return viscousFluid + OFFSET;
        }
        return viscousFluid;
    }
}
