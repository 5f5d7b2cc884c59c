/*
 * Converts dp to pixels and back using the system display density. The static methods read the
 * density on every call, while instance methods use the density captured once per object. dp-to-px
 * adds 0.5 before truncating, so 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28 px.
 */
package unnamed;

import android.content.res.Resources;

public class DensityUtils {
    public float density = Resources.getSystem().getDisplayMetrics().density;

    public static int dpToPx(float dp) {
        return (int) ((dp * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
    }

    public static float pxToDp(int px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    public int dpToPxByDensity(float dp) {
        return (int) ((dp * this.density) + 0.5f);
    }

    public float pxToDpByDensity(int px) {
        return px / this.density;
    }
}
