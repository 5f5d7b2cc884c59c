package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 广告图片的显示参数：内存和磁盘都缓存
 */
public class AdDisplayOptions {

    /**
     * One instance is shared by every load, while build() returns a new, equal one on each call.
     */
    private static final DisplayImageOptions DEFAULT_OPTIONS = build();

    public static DisplayImageOptions build() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public static DisplayImageOptions defaultOptions() {
        return DEFAULT_OPTIONS;
    }
}
