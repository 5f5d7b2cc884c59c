package com.ss.android.socialbase.downloader.impls;

import com.ss.android.socialbase.downloader.downloader.TaskDispatcher;

/**
 * The default task dispatcher of DownloadComponentManager.
 */
public class TaskDispatcherImpl implements TaskDispatcher {
}
