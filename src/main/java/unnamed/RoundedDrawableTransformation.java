/*
 * Rounds an image's corners using the GradientDrawable's corner radius, then paints that drawable
 * over the whole rounded bitmap so its fill or stroke appears on top. The class name combined with
 * the drawable's hashCode forms both hashCode and the disk cache key.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundedDrawableTransformation extends BitmapTransformation  {

    private static final String id = RoundedDrawableTransformation.class.getName();
    private static final byte[] idBytes = id.getBytes(CHARSET);

    final GradientDrawable drawable;

    RoundedDrawableTransformation(GradientDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The float radius is truncated, so a radius of 12.7 gives 12 px corners.
        Bitmap bitmap = TransformationUtils.roundedCorners(pool, toTransform, (int) drawable.getCornerRadius());
        Canvas canvas = new Canvas(bitmap);

        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        // Bounds are set on every call so the shared drawable covers whatever size this bitmap
        // has.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        // Detaches the canvas from the bitmap before the bitmap is handed back to Glide.
        canvas.setBitmap(null);

        return bitmap;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(id.hashCode(), drawable.hashCode());
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(idBytes);
        // The ID is followed by four big-endian bytes of the drawable's hashCode, so the cache key
        // changes whenever that hash does.
        messageDigest.update(ByteBuffer.allocate(4).putInt(drawable.hashCode()).array());
    }
}
