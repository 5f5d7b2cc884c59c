package com.ss.android.socialbase.downloader.impls;

import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.downloader.DownloadHandler;
import com.ss.android.socialbase.downloader.ipc.IpcUtils;

/**
 * Hands DownloadDispatcher the downloader a task runs on. Without an independent process (no
 * ComponentProvider set) both answers are the same in-process DownloadServiceImpl; with one, true
 * gives the handler that provider makes.
 */
public class DownloadHandlerProvider {

    /**
     * Both fields are volatile so the double-checked creation below publishes a fully built
     * handler.
     */
    private static volatile DownloadHandler defaultHandler;
    private static volatile DownloadHandler independentHandler;

    public static DownloadHandler getHandler(boolean independent) {
        // Asking for the independent side without multi-process falls back to the default handler.
        if (independent && IpcUtils.isMultiProcess()) {
            if (independentHandler == null) {
                synchronized (DownloadHandlerProvider.class) {
                    if (independentHandler == null) {
                        // The provider's handle is fetched once and then reused for every later
                        // call.
                        independentHandler = (DownloadHandler) DownloadComponentManager.getComponentProvider().getHandle();
                    }
                }
            }
            return independentHandler;
        }
        if (defaultHandler == null) {
            synchronized (DownloadHandlerProvider.class) {
                if (defaultHandler == null) {
                    defaultHandler = new DownloadServiceImpl();
                }
            }
        }
        return defaultHandler;
    }
}
