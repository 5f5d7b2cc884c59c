package com.ss.android.socialbase.downloader.downloader;

/**
 * Bit set of the downloader's enabled behaviour flags; no flag is enabled by default.
 */
public class DownloaderFlags {

    /**
     * The field is private and never assigned, so getFlags returns 0.
     */
    private static volatile int flags;

    public static int getFlags() {
        return flags;
    }
}
