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
 * Sets up DownloadComponentManager from a DownloadBuilder: its context, store, thread count,
 * chunk executor, callbacks and speed adjuster. What the builder does not carry stays unset, so
 * the manager's defaults apply.
 */
public class DownloadInitializer implements ComponentConfig {

    private final DownloadBuilder builder;

    /**
     * The builder is stored before initialize(this) runs, because initialize reads the getters
     * below and they all read builder.
     */
    public DownloadInitializer(DownloadBuilder builder) {
        this.builder = builder;
        // The notification helper is handed over before the manager is initialized from this
        // config.
        DownloadComponentManager.setDefaultDownloadConfig(builder.getNotificationHelper());
        DownloadComponentManager.initialize(this);
    }

    /**
     * Sets the downloader up with defaults for this context; only the first setup takes effect.
     */
    public static void init(Context context) {
        // Nothing happens when the manager is already initialized or there is no context. A later
        // call with another context does not replace the first setup.
        if (DownloadComponentManager.isInitialized() || context == null) {
            return;
        }
        // The built result is dropped, because building is done only for its effect on
        // DownloadComponentManager.
        new DownloadBuilder(context).build();
    }

    @Override
    public Context getAppContext() {
        return builder.getContext();
    }

    @Override
    public DownloadStore getDownloadStore() {
        return builder.getInfoStore();
    }

    /**
     * Null here, and in every other getter that returns null, leaves the manager's default in
     * place.
     */
    @Override
    public StatsTracker getStatsTracker() {
        return null;
    }

    @Override
    public TaskDispatcher getTaskDispatcher() {
        return null;
    }

    @Override
    public ErrorHandler getErrorHandler() {
        return null;
    }

    @Override
    public int getMaxThreadCount() {
        // Zero from the builder leaves the thread count unset.
        return builder.getThreadCount();
    }

    @Override
    public IHttpService getHttpService() {
        return null;
    }

    @Override
    public IHeadService getHeadService() {
        return null;
    }

    @Override
    public ProcessNotifier getProcessNotifier() {
        return null;
    }

    @Override
    public ExecutorService getCpuExecutor() {
        return null;
    }

    @Override
    public ExecutorService getCustomExecutor() {
        return null;
    }

    @Override
    public ExecutorService getMixExecutor() {
        return null;
    }

    @Override
    public ExecutorService getChunkExecutor() {
        return builder.getChunkExecutor();
    }

    @Override
    public ExecutorService getFinalExecutor() {
        return null;
    }

    @Override
    public ExecutorService getDbExecutor() {
        return null;
    }

    @Override
    public ExecutorService getShortExecutor() {
        return null;
    }

    @Override
    public ExecutorService getSuperExecutor() {
        return null;
    }

    @Override
    public List<DownloadCallback> getCallbacks() {
        // The builder's listeners are used as the download callbacks.
        return builder.getListeners();
    }

    @Override
    public ProcessListener getProcessListener() {
        return null;
    }

    /**
     * Zero means unset, so the manager's default buffer size applies.
     */
    @Override
    public int getBufferSize() {
        return 0;
    }

    /**
     * The builder's progress listener serves as the speed adjuster.
     */
    @Override
    public NetworkSpeedAdjuster getSpeedAdjuster() {
        return builder.getProgressListener();
    }

    /**
     * Booleans cannot be unset, so this false and the true of isSupportReceiver are passed on as
     * chosen.
     */
    @Override
    public boolean isStartService() {
        return false;
    }

    @Override
    public int getMultiProcessCount() {
        // Zero means unset, so the manager's default applies.
        return 0;
    }

    @Override
    public RemoteConfig getRemoteConfig() {
        return null;
    }

    @Override
    public HostResolver getHostResolver() {
        return null;
    }

    @Override
    public ProcessPolicy getProcessPolicy() {
        return null;
    }

    @Override
    public boolean isSupportReceiver() {
        return true;
    }

    @Override
    public NetworkLogger getNetworkLogger() {
        return null;
    }
}
