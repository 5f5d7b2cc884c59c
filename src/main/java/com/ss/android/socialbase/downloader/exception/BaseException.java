package com.ss.android.socialbase.downloader.exception;

/**
 * Checked exception of the downloader: an error code with a message.
 */
public class BaseException extends Exception {

    private final int errorCode;

    public BaseException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public BaseException(int errorCode, Throwable cause) {
        // A null cause gives a null message; otherwise the cause's message is reused.
        super(cause != null ? cause.getMessage() : null, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
