package com.obraren.sceneadsdk.encode;

import com.obraren.sceneadsdk.base.utils.device.HashUtils;

/**
 * 把字符串编码成固定长度的摘要（MD5 十六进制），用作文件名和上报的签名
 */
public class EncodeUtils {

    private static final EncodeUtils INSTANCE = new EncodeUtils();

    public static EncodeUtils getInstance() {
        return INSTANCE;
    }

    public static String encode(String text) {
        return text == null ? "" : HashUtils.hash(text);
    }
}
