/*
 * Configures the Universal Image Loader singleton. The disk cache has no size limit and lives in
 * the SDK's image cache directory, with file names derived from the URL hash. The downloader turns
 * network IOExceptions into a null stream. getDisplayOptions returns one shared option set that
 * caches in memory and on disk. initImageLoader must run before ImageLoader is used for display,
 * and it also creates the cache directory.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.obraren.sceneadsdk.base.ContextHolder;
import com.obraren.sceneadsdk.base.common.FilePaths;
import com.obraren.sceneadsdk.base.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片加载
 */
public class ImageLoaderHelper {
    /**
     * Built once at class load and returned to every caller of getDisplayOptions.
     */
    private static final DisplayImageOptions displayOptions =
            new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();// 构建完成

    public static DisplayImageOptions getDisplayOptions() {
        return displayOptions;
    }

    public static void initImageLoader(Context context) {
        // Each cache file name starts with the hash-code name of the URL, followed by a suffix
        // chosen below.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                        .diskCache(new UnlimitedDiskCache(new File(FilePaths.Image.CACHE_DIR), null, new HashCodeFileNameGenerator() {
                            @Override
                            public String generate(String url) { // 由图片地址生成缓存文件名
                                // A null or empty URL maps to the fixed name null.jpg, so all such
                                // requests share one cache file.
                                if (url == null || TextUtils.isEmpty(url)) {
                                    return "null.jpg";
                                }
                                Uri uri = Uri.parse(url);
                                // getLastPathSegment gives the last part of the path, for example
                                // "a.png" for a path ending in /img/a.png; it is null when the
                                // path has no segments.
                                String fileName = uri.getLastPathSegment();
                                if (fileName != null) {
                                    String fileExtension = FileUtils.getFileExtension(fileName);
                                    // A result equal to the whole file name is treated as having
                                    // no extension.
                                    if (fileExtension != null && !fileExtension.equals(fileName)) {
                                        return super.generate(url) + "." + fileName;
                                    }
                                }
                                // Without a usable extension, ".jpg" is appended to the hash name.
                                return super.generate(url) + ".jpg";
                            }
                        }))
                        .imageDownloader(new BaseImageDownloader(context) {
                            @Override
                            protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                                // An IOException from the network read is caught, and null is
                                // returned in place of a stream rather than the exception
                                // propagating to the loader.
                                try {
                                    return super.getStreamFromNetwork(imageUri, extra);
                                } catch (IOException e) {
                                    return null;
                                }
                            }
                        })
                        .build();
        ImageLoader.getInstance().init(config);
        // The cache directory is created after the loader is configured; the disk cache only holds
        // the path as a File until then.
        FileUtils.prepareDirectory(FilePaths.Image.CACHE_DIR);
    }


    /**
     * True only when both the read and the write external storage permissions are granted to the
     * ContextHolder context.
     */
    private static boolean hasStoragePermissions() {
        return ContextCompat.checkSelfPermission(
                ContextHolder.getContext(),
                android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(
                        ContextHolder.getContext(),
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

}
