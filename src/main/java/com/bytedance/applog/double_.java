/*
 * Renders views into one RGB_565 bitmap sized and scaled by static settings that callers must set
 * first, drawing each view at its screen location.
 */
package com.bytedance.applog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class double_ {
    // Bitmap height
    public static int for__3;
    // Bitmap width
    public static int if__3;
    public static Bitmap byte__3;
    public static boolean do__4;
    public static int new__3;
    // Canvas scale factor
    public static double try__3;
    public static int int__3;

    static {
        // Bitmap.createBitmap rejects non-positive sizes, so do__4 fails until width and height
        // are reassigned.
        double_.for__3 = -1;
        double_.if__3 = -1;
        double_.int__3 = -1;
        double_.new__3 = -1;
        double_.try__3 = -1.0;
    }

    // Draws the given views at their on-screen positions onto one scaled bitmap.
    public static Bitmap do__4(final View[] array) {
        final Bitmap bitmap = Bitmap.createBitmap(double_.if__3, double_.for__3, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        // Scaling first scales the later translations too: at 0.5, a view at screen (200, 400)
        // lands at (100, 200).
        canvas.scale((float)double_.try__3, (float)double_.try__3);
        final int[] loc = new int[2];
        import_.do__4();
        for (final View view : array) {
            view.getLocationOnScreen(loc);
            // save/restore keeps each view's translation from adding to the next one.
            canvas.save();
            canvas.translate((float)loc[0], (float)loc[1]);
            view.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }
}
