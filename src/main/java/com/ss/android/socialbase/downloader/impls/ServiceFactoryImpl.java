package com.ss.android.socialbase.downloader.impls;

import com.ss.android.socialbase.downloader.downloader.ServiceFactory;

/**
 * The default service factory of DownloadComponentManager.
 */
public class ServiceFactoryImpl implements ServiceFactory {
}
