/*
 * Declares a single int-valued comparison of two strings, left to implementers.
 */
package com.ss.android.socialbase.downloader.downloader;

public interface NameComparator {
    int compareNames(String s, String s1);
}
