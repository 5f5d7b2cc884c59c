package com.ss.android.socialbase.downloader.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.LogUtil;

/**
 * Receives CONNECTIVITY_CHANGE, registered by DownloadComponentManager.
 */
public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored. Otherwise only the action is logged, and no download is
        // changed.
        if (intent == null) {
            return;
        }
        LogUtil.debug("DownloadReceiver", "onReceive " + intent.getAction());
    }
}
