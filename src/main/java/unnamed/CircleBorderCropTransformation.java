/*
 * Crops an image to a circle and strokes a coloured ring on its edge for Glide. transform first
 * center-crops to the requested size. cropCircle then takes the central square, paints it through
 * a circular shader and draws the border just inside the circle's edge. The border width is
 * converted from dp to pixels once in the constructor and, with the border colour, forms the disk
 * cache key.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class CircleBorderCropTransformation extends BitmapTransformation {
    private Paint borderPaint;
    private float borderWidth;

    public CircleBorderCropTransformation(Context context, int borderDp, int color) {
        // Uses the system display density, so 2 dp at density 3.0 gives a 6 px stroke.
        float density = Resources.getSystem().getDisplayMetrics().density;
        borderWidth = borderDp * density;

        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(color);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The square side is the shorter edge minus half the border width, truncated. A 300x200
        // bitmap with a 6 px border gives a side of 197, placed at x=51, y=1.
        final int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (borderWidth / 2));
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // A new ARGB_8888 bitmap is allocated here rather than taken from the pool; its corners
        // outside the circle stay transparent.
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        if (borderPaint != null) {
            // Pulling the radius in by half the stroke width keeps the whole ring inside the
            // bitmap. With r = 98.5 and a 6 px stroke, the ring is centred at radius 95.5.
            float borderRadius = r - borderWidth / 2;
            canvas.drawCircle(r, r, borderRadius, borderPaint);
        }
        return result;

    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Center-cropping to outWidth x outHeight first means cropCircle works on an image already
        // fitted to the target box.
        return cropCircle(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + borderWidth + borderPaint.getColor()).getBytes(CHARSET));
    }
}
