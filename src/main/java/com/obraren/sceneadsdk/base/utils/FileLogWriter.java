package com.obraren.sceneadsdk.base.utils;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 把文本追加写进文件，目录不存在时先建好。
 */
public class FileLogWriter {

    private static final String TAG = "FileLogWriter";

    public static synchronized void writeText(String filePath, String text) {
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtils.loge(TAG, e);
        }
    }
}
