package com.ss.android.socialbase.downloader.f;

/**
 * A read buffer that can be chained into a queue. do__4 holds the bytes, for__3 the number of
 * bytes filled (-1 at end of stream) and int__3 the next buffer in the queue.
 */
public class do_ {

    public final byte[] do__4;

    public int for__3;

    public do_ int__3;

    public do_(int size) {
        do__4 = new byte[size];
    }
}
