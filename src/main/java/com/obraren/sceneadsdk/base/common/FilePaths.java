package com.obraren.sceneadsdk.base.common;

/**
 * SDK 的文件目录
 */
public interface FilePaths {

    interface Image {
        /** 图片磁盘缓存 */
        String CACHE_DIR = IConstants.FilePath.ROOT_DIR + "/image_cache";
    }
}
