package com.ss.android.socialbase.downloader.constants;

/**
 * The three kinds of listener a DownloadTaskHolder keeps; the ordinal is what crosses a binder.
 */
public enum ListenerType {
    /**
     * The ordinal crosses a binder, so reordering these changes what the other side reads.
     */
    MAIN, SUB, NOTIFICATION
}
