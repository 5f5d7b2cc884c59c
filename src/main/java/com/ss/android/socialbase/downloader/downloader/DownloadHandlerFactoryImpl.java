/*
 * Supplies DownloadComponentManager with its default components: a new DownloadStoreImpl, a new
 * DownloadServiceImpl as the handler, and an SqlDownloadCacheAidlWrapper that gets the caller's
 * fallback listener before it is returned. Each call builds a fresh instance.
 */
package com.ss.android.socialbase.downloader.downloader;

import unnamed.SqlDownloadCacheAidlWrapper;

class DownloadHandlerFactoryImpl implements DownloadComponentManager.ComponentProvider {
    @Override
    public DownloadStore createServiceFactory() {
        return new com.ss.android.socialbase.downloader.impls.DownloadStoreImpl();
    }

    @Override
    public DownloadHandler getHandle() {
        return new com.ss.android.socialbase.downloader.impls.DownloadServiceImpl();
    }

    @Override
    public RestorableInfoStore register(DownloadComponentManager.ComponentProvider.Callback2 fallbackListener) {
        SqlDownloadCacheAidlWrapper wrapper = new SqlDownloadCacheAidlWrapper();
        wrapper.setFallbackListener(fallbackListener);
        return wrapper;
    }
}
