package com.obraren.sceneadsdk.adcore.utils.common;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 文件大小显示
 */
public class FileSizeUtils {

    /**
     * 字节数换成合适的单位（B、KB、MB、GB），保留 scale 位小数
     */
    public static String formatSize(long size, int scale) {
        // ConvertUtils picks the unit from the byte count; scale is the number of decimals kept.
        return ConvertUtils.byte2FitMemorySize(size, scale);
    }
}
