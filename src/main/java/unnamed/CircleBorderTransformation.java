/*
 * Glide transformation that turns an image into a circle with a stroked border. transform hands
 * the bitmap straight to cropCircle, which cuts out the centred square, paints it as a circle
 * through a shader and then strokes the border on top. The border width and colour, together with
 * the class name held in id, drive equals, hashCode and the disk cache key, so equal settings
 * share cached output.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 圆形边框图片转换类
 */
public class CircleBorderTransformation extends BitmapTransformation {

    /**
     * 边框宽度
     */
    private float borderWidth;

    /**
     * 边框颜色
     */
    private int borderColor;
    /**
     * The class name, captured once and mixed into the hash and the cache key.
     */
    private final String id;
    private Paint borderPaint;

    public CircleBorderTransformation(float borderWidth, int borderColor) {
        this.id = getClass().getName();
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setDither(true);
    }

    private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        // The square side is the full shorter edge, so a 300x200 source gives a 200x200 square
        // taken at x=50, y=0.
        final int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // A pooled bitmap of matching size and config is reused when available; otherwise a new
        // one is created.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // Radius is half the side. The border is stroked at r minus half its width so it lies
        // fully inside: r = 100 with width 4 centres the stroke at 98.
        float r = size / 2f;
        // 绘制图片
        canvas.drawCircle(r, r, r, paint);
        // 绘制边框
        canvas.drawCircle(r, r, r - (borderWidth / 2), borderPaint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((id + borderWidth + borderColor).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Only width and colour are compared; the instanceof check already covers the class that
        // id holds.
        return o instanceof CircleBorderTransformation
                && ((CircleBorderTransformation) o).borderWidth == borderWidth
                && ((CircleBorderTransformation) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        // Built from the same text as the disk cache key, so the hash and the key change together
        // when either setting changes.
        return (id + borderWidth + borderColor).hashCode();
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The requested outWidth and outHeight are not used; the output side is the source's
        // shorter edge.
        return cropCircle(pool, toTransform);
    }
}
