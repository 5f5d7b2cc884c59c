package com.ss.android.socialbase.downloader.segment;

/**
 * A read buffer that can be chained into a queue. data holds the bytes, size the number of
 * bytes filled (-1 at end of stream) and next the next buffer in the queue.
 */
public class ReadBuffer {

    public final byte[] data;

    public int size;

    public ReadBuffer next;

    public ReadBuffer(int size) {
        data = new byte[size];
    }
}
