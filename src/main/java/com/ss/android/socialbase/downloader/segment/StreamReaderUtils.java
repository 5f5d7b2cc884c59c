package com.ss.android.socialbase.downloader.segment;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.ipc.DownloadUtils;

import java.io.Closeable;

/**
 * Download helpers used by the stream readers.
 */
public class StreamReaderUtils {

    /**
     * Closes without throwing.
     */
    public static void closeQuietly(Closeable closeable) {
        DownloadUtils.closeQuietly(closeable);
    }

    /**
     * Rethrows the error as a BaseException: a BaseException as it is, anything else wrapped with
     * code 1000 and the given tag in its message.
     */
    public static void rethrowAsBaseException(Throwable error, String tag) throws BaseException {
        if (error instanceof BaseException) {
            throw (BaseException) error;
        }
        String message = error != null ? error.getMessage() : null;
        throw new BaseException(1000, tag + ": " + message);
    }
}
