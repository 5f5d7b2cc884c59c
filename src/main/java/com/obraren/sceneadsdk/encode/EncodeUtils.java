package com.obraren.sceneadsdk.encode;

import java.security.MessageDigest;

/**
 * 把字符串编码成固定长度的摘要（MD5 十六进制），用作文件名和上报的签名
 */
public class EncodeUtils {

    private static final EncodeUtils INSTANCE = new EncodeUtils();

    public static EncodeUtils getInstance() {
        return INSTANCE;
    }

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return String.valueOf(text.hashCode());
        }
    }
}
