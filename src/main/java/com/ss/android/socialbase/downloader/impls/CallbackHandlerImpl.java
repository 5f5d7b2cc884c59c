package com.ss.android.socialbase.downloader.impls;

/**
 * The default callback handler of DownloadComponentManager.
 */
public class CallbackHandlerImpl implements CallbackHandler {
}
