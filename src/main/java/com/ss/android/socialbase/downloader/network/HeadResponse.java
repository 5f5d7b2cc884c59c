package com.ss.android.socialbase.downloader.network;

/**
 * Answer to a HEAD request: the status code and the headers of the connection.
 */
public interface HeadResponse extends HttpConnection {
    void cancel();
}
