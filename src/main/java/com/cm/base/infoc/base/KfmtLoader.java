/*
 * Reads table format definitions line by line into formats, from a supplied stream or, when none
 * is given, from the kfmt.dat asset. Each entry is keyed by the text before the line's first colon
 * and keeps the whole line as key and the table id as text. A read error leaves formats null, and
 * the reader and stream are closed in the finally block.
 */
package com.cm.base.infoc.base;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import com.cm.base.infoc.data.ReportPayload;

import unnamed.InfocLog;
import unnamed.ReportMap;

/**
 * 加载KFMT的加载器
 */
public final class KfmtLoader {
    ReportMap<String, ReportPayload> formats; // 表ID -> kfmt.dat 中的格式定义

    public KfmtLoader(Context context, InputStream datStream) {
        BufferedReader reader = null;
        try {
            // 未传入数据流时从 assets 读取 kfmt.dat
            if (datStream == null) {
                datStream = context.getAssets().open("kfmt.dat");
            }
            reader = new BufferedReader(new InputStreamReader(datStream));
            parseFormats(reader);
        } catch (IOException e) {
            // Null rather than partly filled, so callers see a failed load as no formats; a
            // failure to open the asset also ends up here.
            formats = null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (datStream != null) {
                    datStream.close();
                }
            } catch (IOException e) {
                InfocLog.logException(e);
            }
        }
    }


    private void parseFormats(BufferedReader reader) throws IOException {
        formats = new ReportMap<String, ReportPayload>();
        String line;
        while ((line = reader.readLine()) != null) {
            if (!TextUtils.isEmpty(line) && line.contains(":")) {
                // Example: the line "12:abc" gives table id "12"; an empty line or one without a
                // colon is only logged and skipped.
                String tableId = line.substring(0, line.indexOf(":"));
                ReportPayload payload = new ReportPayload();
                payload.text = tableId;
                payload.key = line;
                formats.put(tableId, payload);
            } else {
                InfocLog.error("kfmt.dat 文件可能被篡改，请检查");
            }
        }
    }
}
