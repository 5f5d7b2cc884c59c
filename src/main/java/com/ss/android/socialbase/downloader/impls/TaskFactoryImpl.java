package com.ss.android.socialbase.downloader.impls;

import com.ss.android.socialbase.downloader.downloader.TaskFactory;

/**
 * The default task factory of DownloadComponentManager.
 */
public class TaskFactoryImpl implements TaskFactory {
}
