package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;

/**
 * Process-wide holder for the system wallpaper plus a cached bitmap and drawable.
 */
public class WallpaperCache {

    /**
     * volatile is needed for the double-checked locking below, so no thread sees a half-built
     * instance.
     */
    private static volatile WallpaperCache instance;

    private Context appContext;
    /**
     * Held softly, so the bitmap may be reclaimed under memory pressure and getCachedBitmap can
     * return null even after a set.
     */
    private SoftReference<Bitmap> bitmapRef;
    private Drawable cachedDrawable;


    private WallpaperCache(Context context) {

        // The application context is kept so the singleton never pins an activity. Only the first
        // caller's context is ever used.
        this.appContext = context.getApplicationContext();
    }

    public static WallpaperCache getInstance(Context context) {
        if (instance == null) {
            synchronized (WallpaperCache.class) {
                if (instance == null) {
                    instance = new WallpaperCache(context);
                }
            }
        }

        return instance;
    }


    /**
     * 获取系统壁纸
     *
     * @return 壁纸
     */
    public Drawable getSystemWallpaper() {
        // The wallpaper is read anew on each call; nothing here caches it.
        WallpaperManager manager = WallpaperManager.getInstance(appContext);
        //noinspection deprecation
        return manager.getDrawable();
    }


    public synchronized void setCachedBitmap(Bitmap bitmap) {
        this.bitmapRef = new SoftReference<>(bitmap);
    }

    public synchronized Bitmap getCachedBitmap() {
        if (bitmapRef == null) {
            return null;
        }

        return bitmapRef.get();
    }

    public synchronized Drawable getCachedDrawable() {
        return cachedDrawable;
    }

    public synchronized void setCachedDrawable(Drawable cachedDrawable) {
        this.cachedDrawable = cachedDrawable;
    }
}
