/*
 * Appends key/value entries to a text file on external storage, grouping writes into one file per
 * ten-minute window. The file path is built from the storage root, an app folder name from
 * DeviceUtils2 and the formatted time, and FileLogWriter does the writing.
 */
package org.cocos2dx.javascript.utils;

import android.content.Context;
import android.os.Environment;

import com.obraren.sceneadsdk.base.utils.device.DeviceUtils2;
import com.obraren.sceneadsdk.base.utils.FileLogWriter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Describe: 日志记录工具类
 */
public class LogRecordUtils {

    private static SimpleDateFormat sSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH点mm");
    private static final String SD_PATH = Environment.getExternalStorageDirectory().getPath();

    public static void record(Context context, String key, String value) {
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);
        // Replacing the last minute digit with "0" gives ten-minute buckets: minutes 47 become 40,
        // so every call from minute 40 to 49 of that hour goes to the same file.
        String currentPatten = sSimpleDateFormat.format(date);
        //按每10分钟存一个文件
        currentPatten = currentPatten.substring(0, currentPatten.length() - 1) + "0";
        String filePath = String.format("%s/%s/cocos_log/%s.txt", SD_PATH, DeviceUtils2.getAppDirName(context, context.getPackageName()), currentPatten);
        // Each entry ends with two CRLF pairs, so entries are separated by a blank line.
        String text = key + "-----" + value + "\r\n\r\n";
        FileLogWriter.writeText(filePath, text);
    }
}
