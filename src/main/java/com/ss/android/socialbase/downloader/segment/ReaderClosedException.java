package com.ss.android.socialbase.downloader.segment;

/**
 * Thrown when a reader has been closed while waiting for a buffer.
 */
public class ReaderClosedException extends Exception {

    public ReaderClosedException(String message) {
        super(message);
    }
}
