package com.ss.android.socialbase.downloader.network;

import java.io.IOException;
import java.io.InputStream;

/**
 * Answer to a GET request: a HEAD answer plus the body stream.
 */
public interface HttpResponse extends HeadResponse {
    InputStream getInputStream() throws IOException;

    /**
     * Releases the connection once the body is read.
     */
    void end();
}
