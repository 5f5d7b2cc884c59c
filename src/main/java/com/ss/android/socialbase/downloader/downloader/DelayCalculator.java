/*
 * Declares how a retry delay is computed from retry count and base delay.
 */
package com.ss.android.socialbase.downloader.downloader;

public interface DelayCalculator {
    long calculateDelay(int retryCount, int baseDelay);
}
