package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.network.HostResolver;
import com.ss.android.socialbase.downloader.network.IHeadService;
import com.ss.android.socialbase.downloader.network.IHttpService;

import java.util.List;
import java.util.concurrent.ExecutorService;

import unnamed.DownloadCallback;
import unnamed.ErrorHandler;
import unnamed.NetworkLogger;
import unnamed.RemoteConfig;

/**
 * The components and settings DownloadComponentManager.initialize and configure apply; null or
 * zero values mean unset.
 */
public interface ComponentConfig {
    Context getAppContext();

    DownloadStore getDownloadStore();

    StatsTracker getStatsTracker();

    TaskDispatcher getTaskDispatcher();

    ErrorHandler getErrorHandler();

    /**
     * Zero leaves the thread count unset.
     */
    int getMaxThreadCount();

    IHttpService getHttpService();

    IHeadService getHeadService();

    ProcessNotifier getProcessNotifier();

    /**
     * Each executor is set on its own; a null one leaves only that slot at its default.
     */
    ExecutorService getCpuExecutor();

    ExecutorService getCustomExecutor();

    ExecutorService getMixExecutor();

    ExecutorService getChunkExecutor();

    ExecutorService getFinalExecutor();

    ExecutorService getDbExecutor();

    ExecutorService getShortExecutor();

    ExecutorService getSuperExecutor();

    /**
     * A null list leaves the callbacks unset.
     */
    List<DownloadCallback> getCallbacks();

    ProcessListener getProcessListener();

    int getBufferSize();

    NetworkSpeedAdjuster getSpeedAdjuster();

    /**
     * A boolean has no unset state, so false is a real answer and not a default.
     */
    boolean isStartService();

    /**
     * Zero leaves the process count unset.
     */
    int getMultiProcessCount();

    RemoteConfig getRemoteConfig();

    HostResolver getHostResolver();

    ProcessPolicy getProcessPolicy();

    boolean isSupportReceiver();

    NetworkLogger getNetworkLogger();
}
