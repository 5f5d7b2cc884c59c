/*
 * Blurs a loaded image for Glide. The source is drawn shrunk by the sampling factor into a pooled
 * RGB_565 bitmap, and FastBlur then blurs that smaller copy with the configured radius. Radius and
 * sampling are fixed at construction and drive equals, hashCode and the disk cache key, so
 * instances with the same pair share cached results.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import jp.wasabeef.glide.transformations.BitmapTransformation;
import jp.wasabeef.glide.transformations.internal.FastBlur;

import java.security.MessageDigest;

/**
 * 高斯模糊的转换
 */
public class BlurBitmapTransformation extends BitmapTransformation {
    private static final String ID = "jp.wasabeef.glide.transformations.BlurTransformation.1";

    private static final int VERSION = 1;

    /**
     * Defaults used by the shorter constructors: radius 25, and sampling 1, which means no
     * downscaling.
     */
    private static int DEFAULT_RADIUS = 25;
    private static int DEFAULT_SAMPLING = 1;

    private int radius;
    private int sampling;

    /**
     * Blur Transformation
     */
    public BlurBitmapTransformation() {
        this(DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    /**
     * @param radius blur radius
     */
    public BlurBitmapTransformation(int radius) {
        this(radius, DEFAULT_SAMPLING);
    }

    /**
     * @param radius   blur radius
     * @param sampling sampling
     */
    public BlurBitmapTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform,
                               int outWidth, int outHeight) {
        Bitmap source = toTransform;

        int width = source.getWidth();
        int height = source.getHeight();
        // Integer division: with sampling 4, a 1000x750 source gives a 250x187 target. The scaled
        // canvas below draws the whole source shrunk into it, and the last half row is clipped.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;

        Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        // Filtering smooths the downscale, so the blur starts from averaged pixels rather than
        // skipped ones.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, 0, 0, paint);

        // Blurring the downscaled bitmap keeps the work proportional to the sampled size, and the
        // returned bitmap keeps that smaller size instead of outWidth and outHeight.
        bitmap = FastBlur.blur(bitmap, radius, true);

        return bitmap;
    }

    @Override
    public String toString() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BlurBitmapTransformation) {
            BlurBitmapTransformation other = (BlurBitmapTransformation) o;
            return other.radius == radius && other.sampling == sampling;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes radius and sampling into the ID hash, so instances that equals treats as equal
        // also hash alike.
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Radius and sampling are appended as decimal text with no separator, so the key depends
        // on both values in that order.
        messageDigest.update((ID + radius + sampling).getBytes(CHARSET));
    }
}
