/*
 * Wraps one HTTP response for a download: the status code is read once in the constructor, and
 * header values are read from the connection only when asked for. Range support, content length,
 * range length and max-age are parsed by DownloadUtils. The total and range lengths are kept in
 * fields once they come out positive.
 */
package com.ss.android.socialbase.downloader.model;

import android.text.TextUtils;

import com.ss.android.socialbase.downloader.ipc.DownloadUtils;
import com.ss.android.socialbase.downloader.ipc.FlagChecker;
import com.ss.android.socialbase.downloader.network.HttpConnection;

import java.io.IOException;

public class DownloadResponse {
    public final String url;
    public final int statusCode;
    private long rangeLength;
    public final HttpConnection connection;
    private long contentLength;

    /**
     * The response code is read here, before any field is set, so an IOException from the
     * connection escapes the constructor and no response object is created.
     */
    public DownloadResponse(String key, HttpConnection value) throws IOException {
        url = key;
        statusCode = value.getResponseCode();
        connection = value;
    }

    public boolean isChunked() {
        return DownloadUtils.isChunkedResponse(statusCode);
    }

    public boolean supportsRange() {
        return DownloadUtils.supportsRange(statusCode, connection.getResponseHeaderField("Accept-Ranges"));
    }

    public String getEtag() {
        return connection.getResponseHeaderField("Etag");
    }

    public String getContentType() {
        return connection.getResponseHeaderField("Content-Type");
    }

    public String getContentRange() {
        return DownloadUtils.getHeaderField(connection, "Content-Range");
    }

    public String getLastModified() {
        // Looks up the lowercase header name first and falls back to the capitalized form only
        // when the first lookup is null or empty.
        String value = DownloadUtils.getHeaderField(connection, "last-modified");
        if (TextUtils.isEmpty(value)) {
            value = DownloadUtils.getHeaderField(connection, "Last-Modified");
        }
        return value;
    }

    public String getCacheControl() {
        return DownloadUtils.getHeaderField(connection, "Cache-Control");
    }

    public long getTotalLength() {
        // Only a positive length is kept, so a zero or negative result is read from the connection
        // again on every call.
        if (contentLength <= 0) {
            contentLength = DownloadUtils.getContentLength(connection);
        }
        return contentLength;
    }

    public boolean isUnknownLength() {
        // With flag 8 set, the decision comes from the connection itself; otherwise it comes from
        // the parsed total length.
        if (FlagChecker.isFlagSet(8)) {
            return DownloadUtils.isUnknownLengthResponse(connection);
        }
        return DownloadUtils.isUnknownLength(getTotalLength());
    }

    public long getRangeLength() {
        // The -1 stored for an unknown length is still not positive, so every call works it out
        // again; a missing or empty Content-Range leaves the value at 0, and 0 is returned.
        if (rangeLength <= 0) {
            if (!isUnknownLength()) {
                String contentRange = getContentRange();
                if (!TextUtils.isEmpty(contentRange)) {
                    rangeLength = DownloadUtils.parseContentRangeLength(contentRange);
                }
            } else {
                rangeLength = -1L;
            }
        }
        return rangeLength;
    }

    public long getMaxAge() {
        return DownloadUtils.parseMaxAge(getCacheControl());
    }
}
