package com.ss.android.socialbase.downloader.network;

import java.io.IOException;

/**
 * An open HTTP connection: its status code and response headers.
 */
public interface HttpConnection {

    int getResponseCode() throws IOException;

    String getResponseHeaderField(String name);
}
