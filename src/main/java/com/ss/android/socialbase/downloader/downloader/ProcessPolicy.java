package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.network.IHeadService;
import com.ss.android.socialbase.downloader.network.IHttpService;

/**
 * Says whether the primary HTTP and HEAD services may be used, and supplies them.
 */
public interface ProcessPolicy {
    boolean isAllowed();

    IHttpService getPrimaryHttpService();

    IHeadService getPrimaryHeadService();

    /**
     * Allows the primary services, which are the default ones of DownloadComponentManager.
     */
    class Default implements ProcessPolicy {
        /**
         * The default allows the primary services unconditionally.
         */
        @Override
        public boolean isAllowed() {
            return true;
        }

        @Override
        public IHttpService getPrimaryHttpService() {
            // Both getters ask the manager on every call, so a default changed later is picked up.
            // Neither getter keeps a copy of its own.
            return DownloadComponentManager.getDefaultHttpService();
        }

        @Override
        public IHeadService getPrimaryHeadService() {
            return DownloadComponentManager.getDefaultHeadService();
        }
    }
}
