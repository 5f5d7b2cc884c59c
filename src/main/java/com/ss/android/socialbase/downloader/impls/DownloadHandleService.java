package com.ss.android.socialbase.downloader.impls;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.LogUtil;

/**
 * The service DownloadComponentManager starts to keep downloads going; it takes the
 * PROCESS_NOTIFY and MULTI_PROCESS_NOTIFY actions.
 */
public class DownloadHandleService extends Service {

    private static final String TAG = "DownloadHandleService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service with a null intent.
        if (intent != null) {
            LogUtil.debug(TAG, "onStartCommand " + intent.getAction());
        }
        // After the process is killed, the system restarts this service.
        return START_STICKY;
    }
}
