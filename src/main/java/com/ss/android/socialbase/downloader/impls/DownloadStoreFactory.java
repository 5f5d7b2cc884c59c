package com.ss.android.socialbase.downloader.impls;

import android.content.Context;
import android.content.Intent;

import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;

/**
 * Gives the store side of the main or the independent process; startIpcService starts the
 * download service the other process talks to.
 */
public class DownloadStoreFactory {

    /**
     * Exactly two instances exist; get never creates one.
     */
    private static final DownloadStoreFactory MAIN = new DownloadStoreFactory(false);
    private static final DownloadStoreFactory INDEPENDENT = new DownloadStoreFactory(true);

    private final boolean independent;

    private DownloadStoreFactory(boolean independent) {
        this.independent = independent;
    }

    public static DownloadStoreFactory get(boolean independent) {
        return independent ? INDEPENDENT : MAIN;
    }

    public void startIpcService() {
        Context context = DownloadComponentManager.getAppContext();
        // Without an app context nothing is started, and no error is raised.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, DownloadHandleService.class);
        // The action tells the service which side started it: independent or main.
        intent.setAction(independent ? "com.ss.android.downloader.action.MULTI_PROCESS_NOTIFY"
                : "com.ss.android.downloader.action.PROCESS_NOTIFY");
        context.startService(intent);
    }
}
