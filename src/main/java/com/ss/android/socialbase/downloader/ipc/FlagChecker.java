/*
 * Reports whether every bit of the given mask is set in the global downloader flags, so a zero
 * mask always passes.
 */
package com.ss.android.socialbase.downloader.ipc;

import com.ss.android.socialbase.downloader.downloader.DownloaderFlags;

@Deprecated
public class FlagChecker {

    public static boolean isFlagSet(int flag) {
        int allFlag = DownloaderFlags.getFlags();
        return (allFlag & flag) == flag;
    }
}
