package com.ss.android.socialbase.downloader.network;

/**
 * Measured network quality, from worst to best.
 */
public enum NetworkQuality {
    MODERATE,
    GOOD
}
