/*
 * Declares a hook that says whether a Throwable can be handled, wraps it into a BaseException with
 * a context string, supplies an HttpClient and a RequestBuilder, and answers whether to retry.
 */
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.network.HttpClient;
import com.ss.android.socialbase.downloader.network.RequestBuilder;

public interface ExceptionHandler {
    boolean canHandle(Throwable e);
    BaseException wrapException(Throwable e, String context);
    HttpClient getHttpClient();
    RequestBuilder getRequestBuilder();
    boolean shouldRetry();

    /**
     * No-op implementation: canHandle and shouldRetry always return false, and the other three
     * methods always return null, so callers using it get no wrapped exception, client or builder.
     */
    class DefaultExceptionHandler implements ExceptionHandler {
        @Override
        public boolean canHandle(Throwable e) {
            return false;
        }

        @Override
        public BaseException wrapException(Throwable e, String context) {
            return null;
        }

        @Override
        public HttpClient getHttpClient() {
            return null;
        }

        @Override
        public RequestBuilder getRequestBuilder() {
            return null;
        }

        @Override
        public boolean shouldRetry() {
            return false;
        }
    }
}
