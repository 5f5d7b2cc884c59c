package com.ss.android.socialbase.downloader.f;

/**
 * Thrown when a reader has been closed while waiting for a buffer.
 */
public class p extends Exception {

    public p(String message) {
        super(message);
    }
}
