package com.ss.android.socialbase.downloader.network;

/**
 * Builds the request an ExceptionHandler retries with.
 */
public interface RequestBuilder {
}
