/*
 * Keeps a small process-wide cache of decoded bitmaps keyed by int, each fetched over HTTP in the
 * background and scaled down for a small square. loadBitmap returns at once when the URL is empty
 * or the key is already cached; otherwise a CPU-executor task buffers the whole response, decodes
 * it once for bounds only, picks a sample size for 44 dp, decodes again and stores the result. get
 * and the background put both lock the same access-ordered map, which drops its least recently
 * used entry once it holds more than eight. Nothing notifies callers when a load finishes; they
 * read it later through get.
 */
package com.ss.android.socialbase.appdownloader.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.ss.android.socialbase.appdownloader.AppDownloader;
import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.ipc.DownloadUtils;
import com.ss.android.socialbase.downloader.network.HttpResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class BitmapCache {

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile BitmapCache instance;
    /**
     * Upper bound on cached entries; the map's initial capacity is half of it, 4.
     */
    private static int cacheSize = 8;
    private LruMap<Integer, Bitmap> cache = null;

    public static BitmapCache getInstance() {
        if (instance == null) {
            synchronized (BitmapCache.class) {
                if (instance == null) {
                    instance = new BitmapCache();
                }
            }
        }
        return instance;
    }

    private BitmapCache() {
        cache = new LruMap(cacheSize, cacheSize/2);
    }

    public Bitmap get(int key) {
        synchronized (cache) {
            return cache.get(key);
        }
    }

    /**
     * Two calls for the same uncached key before the first task finishes both download, and the
     * later put replaces the earlier bitmap.
     */
    public void loadBitmap(final int key, final String url){
        if (TextUtils.isEmpty(url)){
            return;
        }
        Bitmap bitmap = get(key);
        if (bitmap != null){
            return;
        }
        DownloadComponentManager.getCpuExecutor().submit(new Runnable() {
            @Override
            public void run() {
                HttpResponse serviceConfig = null;
                InputStream inputStream = null;
                ByteArrayOutputStream outputStream = null;
                ByteArrayInputStream byteArrayInputStream = null;
                ByteArrayInputStream fullArrayInputStream = null;
                try {
                    serviceConfig = DownloadComponentManager.request(true, 0, url, null);
                    // Returns without caching anything, so a later loadBitmap for this key tries
                    // the download again.
                    if (serviceConfig == null ){
                        return;
                    }
                    inputStream = serviceConfig.getInputStream();
                    outputStream = readStream(inputStream);
                    // The bytes are buffered in memory so they can be decoded twice: this stream
                    // is used for bounds and a second one for pixels.
                    byteArrayInputStream = new ByteArrayInputStream(outputStream.toByteArray());
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(byteArrayInputStream, null, options);
                    int photoWidth = options.outWidth;
                    int photoHeight = options.outHeight;
                    int size = AppDownloader.dpToPx(DownloadComponentManager.getAppContext(), 44.0f);
                    options.inSampleSize = calculateInSampleSize(size, size, options);
                    options.inJustDecodeBounds = false;
                    fullArrayInputStream = new ByteArrayInputStream(outputStream.toByteArray());
                    Bitmap bitmap = BitmapFactory.decodeStream(fullArrayInputStream, null, options);
                    synchronized (cache) {
                        cache.put(key, bitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    DownloadUtils.closeQuietly(inputStream, outputStream, byteArrayInputStream, fullArrayInputStream);
                }

            }
        });
    }


    /**
     * With a 300x200 image and a 132x132 target, the ratios round to 2 and 2, giving 2; with
     * 400x100 they round to 3 and 1, and the smaller, 1, is used. An image no larger than the
     * target on either side keeps 1.
     */
    public static int calculateInSampleSize(int reqWidth, int reqHeight, BitmapFactory.Options options) {
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;
        if (width > reqWidth || height > reqHeight) {
            int widthRatio = Math.round((float) width / (float) reqWidth);
            int heightRatio = Math.round((float) height
                    / (float) reqHeight);
            inSampleSize = Math.min(widthRatio, heightRatio);
        }
        return inSampleSize;
    }


    /**
     * Reads in 1 KB chunks until end of stream, holding the whole body in memory; closing the
     * input is left to the caller.
     */
    private static ByteArrayOutputStream readStream(InputStream inputStream) throws IOException{
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        while ((len=inputStream.read(buf)) >-1){
            outputStream.write(buf, 0, len);
        }
        outputStream.flush();
        return outputStream;
    }

    /**
     * The true access-order flag moves each read or written entry to the end, and
     * removeEldestEntry runs after each put, so the ninth distinct key evicts the least recently
     * used one.
     */
    private static class LruMap<K, T> extends LinkedHashMap<K, T>{
        final int maxEntries;

        public LruMap(int maxSize, int initialCapacity){
            super(initialCapacity, 0.75f, true);
            maxEntries = maxSize;
        }

        @Override
        protected boolean removeEldestEntry(Map.Entry<K, T> eldest) {
            return size()> maxEntries;
        }
    }
}
