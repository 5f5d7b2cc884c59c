/*
 * Turns an API response into a checked exception, copying its code and message when built so that
 * getMessage returns the response's own message.
 */
package com.kuaishou.live.audience.net;

import com.kuaishou.live.audience.api.ApiResponse;

public class KSLiveException extends Exception {

    public final transient ApiResponse<?> mResponse;

    public final int mErrorCode;

    public final String mErrorMessage;

    /**
     * The response must be non-null, because its code and message are read at once.
     */
    public KSLiveException(ApiResponse<?> response) {
        this.mResponse = response;
        this.mErrorCode = response.getCode();
        this.mErrorMessage = response.getMessage();
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public String getMessage() {
        return mErrorMessage;
    }
}
