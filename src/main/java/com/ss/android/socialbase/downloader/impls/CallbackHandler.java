package com.ss.android.socialbase.downloader.impls;

/**
 * Handler of download callbacks, held by DownloadComponentManager.
 */
public interface CallbackHandler {
}
