package com.ss.android.socialbase.downloader.network;

/**
 * The HTTP client an ExceptionHandler retries with.
 */
public interface HttpClient {
}
