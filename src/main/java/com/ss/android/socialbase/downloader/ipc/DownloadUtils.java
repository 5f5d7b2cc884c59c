package com.ss.android.socialbase.downloader.ipc;

import android.text.TextUtils;
import android.util.SparseArray;

import com.obraren.sceneadsdk.base.utils.device.HashUtils;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.network.HttpConnection;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Helpers for HTTP responses of a download and for closing streams.
 */
public class DownloadUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Throwable is caught, so a failing close, even with a runtime error, never escapes
            // cleanup.
            closeable.close();
        } catch (Throwable ignore) {
        }
    }

    /**
     * A null array does nothing; null elements are skipped by the single-item overload.
     */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            closeQuietly(closeable);
        }
    }

    /**
     * Lower-case hex MD5 of the text; null when the text is empty.
     */
    public static String digest(String text) {
        return TextUtils.isEmpty(text) ? null : HashUtils.hash(text);
    }

    /**
     * A 206 (Partial Content) answer carries one chunk of the file.
     */
    public static boolean isChunkedResponse(int statusCode) {
        return statusCode == 206;
    }

    public static boolean supportsRange(int statusCode, String acceptRanges) {
        // A 206 answer proves that ranges work. Otherwise Accept-Ranges must be "bytes", case
        // ignored; "none" or a missing header gives false.
        return statusCode == 206 || "bytes".equalsIgnoreCase(acceptRanges);
    }

    public static String getHeaderField(HttpConnection connection, String name) {
        if (connection == null || TextUtils.isEmpty(name)) {
            return null;
        }
        return connection.getResponseHeaderField(name);
    }

    /**
     * The Content-Length header as a number; -1 when it is absent or not a number.
     */
    public static long getContentLength(HttpConnection connection) {
        String value = getHeaderField(connection, "Content-Length");
        if (TextUtils.isEmpty(value)) {
            return -1L;
        }
        try {
            // Surrounding spaces are trimmed, so " 1024" gives 1024.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    public static boolean isUnknownLength(long length) {
        return length == -1L;
    }

    /**
     * A chunked transfer, or one without a usable Content-Length, has no known length.
     */
    public static boolean isUnknownLengthResponse(HttpConnection connection) {
        // Chunked transfer wins even when a Content-Length is also sent.
        if ("chunked".equalsIgnoreCase(getHeaderField(connection, "Transfer-Encoding"))) {
            return true;
        }
        return isUnknownLength(getContentLength(connection));
    }

    /**
     * The complete length after the slash of a Content-Range such as "bytes 0-99/1000"; -1 when
     * it is unknown ("*") or cannot be read.
     */
    public static long parseContentRangeLength(String contentRange) {
        if (TextUtils.isEmpty(contentRange)) {
            return -1L;
        }
        int slash = contentRange.lastIndexOf('/');
        if (slash < 0) {
            return -1L;
        }
        try {
            return Long.parseLong(contentRange.substring(slash + 1).trim());
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    /**
     * The max-age of a Cache-Control value in seconds; -1 when absent or not a number.
     */
    public static long parseMaxAge(String cacheControl) {
        if (TextUtils.isEmpty(cacheControl)) {
            return -1L;
        }
        for (String directive : cacheControl.split(",")) {
            String d = directive.trim();
            // Case is ignored, so "Max-Age=60" matches. The first max-age directive decides, even
            // when its value does not parse. "public, max-age=3600" gives 3600.
            if (d.regionMatches(true, 0, "max-age=", 0, 8)) {
                try {
                    return Long.parseLong(d.substring(8).trim());
                } catch (NumberFormatException e) {
                    return -1L;
                }
            }
        }
        return -1L;
    }

    /**
     * Copies of the chunks, so the copies can be handed to another downloader.
     */
    public static List<DownloadChunk> copyChunks(List<DownloadChunk> chunks) {
        List<DownloadChunk> copies = new ArrayList<>();
        // The list itself must not be null; null elements are skipped. Copies carry no sub-chunks.
        for (DownloadChunk chunk : chunks) {
            if (chunk != null) {
                DownloadChunk copy = new DownloadChunk(chunk.getDownloadId(), chunk.getChunkIndex(), chunk.getStartOffset());
                copy.setCurrentOffset(chunk.getCurrentOffset());
                copies.add(copy);
            }
        }
        return copies;
    }

    /**
     * The bytes written in all the chunks together.
     */
    public static long getTotalCurBytes(List<DownloadChunk> chunks) {
        long total = 0;
        for (DownloadChunk chunk : chunks) {
            if (chunk != null) {
                // Each chunk adds current minus start: start 100 and current 350 add 250.
                total += chunk.getCurrentOffset() - chunk.getStartOffset();
            }
        }
        return total;
    }

    /**
     * True when the task is worth downloading again: it has not completed (status -3), or its
     * file is gone.
     */
    public static boolean checkDownloadFile(int status, String savePath, String name) {
        // Any status other than -3 (completed) counts as worth downloading again.
        if (status != -3) {
            return true;
        }
        // A completed task is downloaded again when its path or name is empty, or when no file
        // exists at savePath/name.
        return TextUtils.isEmpty(savePath) || TextUtils.isEmpty(name) || !new File(savePath, name).exists();
    }

    /**
     * Puts the entries of an id-keyed map into the array; a null map adds nothing.
     */
    public static <T> void copyToSparseArray(SparseArray<T> array, Map<Integer, T> map) {
        if (array == null || map == null) {
            return;
        }
        for (Map.Entry<Integer, T> entry : map.entrySet()) {
            // Null keys are skipped, since the int key of SparseArray cannot hold null.
            if (entry.getKey() != null) {
                array.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
