package com.obraren.sceneadsdk.base.utils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 文件名最后一个点之后的扩展名；没有点时返回整个文件名
     */
    public static String getFileExtension(String fileName) {
        if (fileName == null) {
            return null;
        }
        int index = fileName.lastIndexOf('.');
        return index >= 0 ? fileName.substring(index + 1) : fileName;
    }

    /**
     * 目录不存在时建好
     */
    public static boolean prepareDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
