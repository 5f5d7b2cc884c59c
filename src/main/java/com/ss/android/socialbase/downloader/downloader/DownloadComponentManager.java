/*
 * Keeps the downloader's process-wide components in static fields: the app context, download
 * store, task dispatcher, stats tracker, callback handler, HTTP and HEAD services, executors and
 * listener lists. initialize passes a ComponentConfig through applyConfig, fills each component
 * still null with a default, clamps maxThreadCount, registers the connectivity receiver and sets
 * up multi-process IPC. Most getters lazily create a default under double-checked locking on the
 * class, so they also work before initialize. request and head try one or two network libraries in
 * an order from getNetLibOrder and rethrow the last failure when none answers. The run helpers
 * either run a task inline or hand it to a pool, depending on the multi-process mode.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.constants.SyncEvent;
import com.ss.android.socialbase.downloader.constants.DownloadConstants;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.impls.CallbackHandler;
import com.ss.android.socialbase.downloader.impls.CallbackHandlerImpl;
import com.ss.android.socialbase.downloader.impls.DownloadHandleService;
import com.ss.android.socialbase.downloader.impls.DownloadStoreFactory;
import com.ss.android.socialbase.downloader.impls.DownloadStoreImpl;
import com.ss.android.socialbase.downloader.impls.HeadServiceImpl;
import com.ss.android.socialbase.downloader.impls.HttpServiceImpl;
import com.ss.android.socialbase.downloader.impls.NetworkConcurrencyAdjuster;
import com.ss.android.socialbase.downloader.impls.ServiceFactoryImpl;
import com.ss.android.socialbase.downloader.impls.StatsTrackerImpl;
import com.ss.android.socialbase.downloader.impls.TaskFactoryImpl;
import com.ss.android.socialbase.downloader.impls.TaskIdGenerator;
import com.ss.android.socialbase.downloader.ipc.IpcUtils;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.Header;
import com.ss.android.socialbase.downloader.model.DownloadItem;
import com.ss.android.socialbase.downloader.network.HeadResponse;
import com.ss.android.socialbase.downloader.network.HostResolver;
import com.ss.android.socialbase.downloader.network.HttpResponse;
import com.ss.android.socialbase.downloader.network.IHeadService;
import com.ss.android.socialbase.downloader.network.IHttpService;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import org.json.JSONObject;

import unnamed.ContextHelper;
import unnamed.LogUtil;
import unnamed.RequestLogger;
import unnamed.NetworkLogger;
import unnamed.StatsListener;
import unnamed.RemoteConfig;
import unnamed.DownloadStatusListener;
import unnamed.ErrorHandler;
import unnamed.DownloadInterceptor;
import unnamed.IDownloadEvents;
import unnamed.DownloadCallback;
import unnamed.DownloadConfig;
import unnamed.DownloadProcessCallback;
import unnamed.SettingsManager;
import unnamed.NamedThreadFactory;

/**
 * 下载组件管理器，负责初始化、配置管理、回调管理、服务获取等。
 */
public class DownloadComponentManager {

    private static final String TAG = "DownloadComponentManager";

    /**
     * Pool sizes come from the core count at class load. With 8 cores the cpu pool gets 9 threads
     * and the short pool gets 17 (8 * 2 + 1). The mix and db pools reuse the cpu count.
     */
    private static final int cpuThreadCount = Runtime.getRuntime().availableProcessors() + 1;
    private static final int chunkThreadCount = Runtime.getRuntime().availableProcessors() * 2 + 1;
    private static final int mixThreadCount = cpuThreadCount;
    private static final int dbThreadCount = mixThreadCount;

    private static ExtraConfig config;

    private static StatsListener statsListener;



    /**
     * Supplies the ServiceFactory of the independent download process. Whether one is set is what
     * isMultiProcSupported reports.
     */
    public interface ComponentProvider {
        interface Callback2 {
            void onReady();
        }

        ServiceFactory createServiceFactory();

        ComponentRegistry register(Callback2 callback2);

        ServiceHandle getHandle();
    }

    private static volatile ProcessNotifier processNotifier;

    private static volatile StatsTracker statsTracker;

    private static volatile ServiceFactory serviceFactory;

    private static volatile DownloadStore downloadStore;

    /**
     * Appended to under a lock on the list object itself; addInterceptor ignores null.
     */
    private static volatile List<DownloadInterceptor> interceptors = new ArrayList<>();

    private static volatile CallbackHandler callbackHandler;

    private static volatile NetworkSpeedAdjuster speedAdjuster;

    private static volatile TaskDispatcher taskDispatcher;

    private static volatile TaskFactory taskFactory;



    /**
     * Created from componentProvider, either during initialize or on the first getProviderFactory
     * call.
     */
    private static volatile ServiceFactory providerFactory;

    private static volatile Context appContext;

    /**
     * Set only at the end of initialize and cleared by reset. If a step in between throws, it
     * stays false and the next initialize runs in full again.
     */
    private static volatile boolean initialized;
    private static volatile ComponentProvider componentProvider;

    private static volatile ExecutorService cpuExecutor;
    private static volatile ExecutorService customExecutor;
    private static volatile ExecutorService mixExecutor;
    private static volatile ExecutorService chunkExecutor;
    private static volatile ExecutorService finalExecutor;
    private static volatile ExecutorService dbExecutor;
    private static volatile ExecutorService shortExecutor;
    private static volatile ExecutorService superExecutor;

    private DownloadComponentManager() {
        // Static-only utility class
    }

    /**
     * Static synchronized, so it locks DownloadComponentManager.class, the same monitor that the
     * lazy getters' double-checked blocks use.
     */
    static synchronized void initialize(ComponentConfig componentConfig) {
        if (initialized) {
            LogUtil.info(TAG, "component has init");
            return;
        }
        // Snapshot taken before applyConfig, which may turn serviceStarted on through
        // isStartService. The later branch compares the two to see whether this call turned the
        // service on.
        boolean isServiceStarted = serviceStarted;

        // The config goes in first, so the null checks below create defaults only for components
        // the config did not supply.
        applyConfig(componentConfig);

        if (downloadStore == null) {
            downloadStore = new DownloadStoreImpl();
        }

        if (serviceFactory == null) {
            serviceFactory = new ServiceFactoryImpl();
        }

        if (providerFactory == null && componentProvider != null) {
            providerFactory = componentProvider.createServiceFactory();
        }

        if (statsTracker == null) {
            statsTracker = new StatsTrackerImpl();
        }

        if (callbackHandler == null) {
            callbackHandler = new CallbackHandlerImpl();
        }

        if (taskDispatcher == null) {
            taskDispatcher = new com.ss.android.socialbase.downloader.impls.DownloadDispatcher();
        }

        if (speedAdjuster == null) {
            speedAdjuster = new NetworkConcurrencyAdjuster();
        }

        if (taskFactory == null) {
            taskFactory = new TaskFactoryImpl();
        }


        // Clamps to the cpu pool size. With 8 cores cpuThreadCount is 9: a configured 20 becomes
        // 9, an unset 0 becomes 9, and 4 stays 4.
        if (maxThreadCount <= 0 || maxThreadCount > cpuThreadCount) {
            maxThreadCount = cpuThreadCount;
        }

        // Needs appContext, which applyConfig sets. Without a context the registration throws
        // inside its try, and receiverRegistered stays false.
        registerConnectivityReceiver();

        // Three cases. If this config just turned the service on and we are not in the main
        // process, the store starts its IPC service. In multi-process mode, IPC setup runs on the
        // download executor, off the calling thread. Otherwise it runs inline.
        if (serviceStarted && !isServiceStarted && !IpcUtils.isMainProcess()) {
            DownloadStoreFactory.get(true).startIpcService();
        } else if (IpcUtils.isMultiProcess()) {
            ExecutorService cpuExecutor = getDownloadExecutor();
            if (cpuExecutor != null) {
                cpuExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Context context = getAppContext();
                        if (context != null) {
                            IpcUtils.initMultiProcess(context);
                        }
                    }
                });
            }
        } else {
            Context context = getAppContext();
            if (context != null) {
                IpcUtils.initMultiProcess(context);
            }
        }

        initManufacturer();

        initialized = true;
    }

    /**
     * Applies a config after startup. Unlike initialize, it creates no defaults, registers nothing
     * and sets up no IPC.
     */
    static synchronized void configure(ComponentConfig config) {
        applyConfig(config);
    }

    /**
     * Null, empty and zero values count as unset and are skipped, so a later configure overrides
     * only what it supplies. supportReceiver is the exception: it is always written.
     */
    private static void applyConfig(ComponentConfig config) {
        if (config == null) {
            return;
        }

        // setAppContext keeps the first context it receives, so a context in a later config is
        // ignored.
        if (config.getAppContext() != null) {
            setAppContext(config.getAppContext());
        }
        if (config.getDownloadStore() != null) {
            setDownloadStore(config.getDownloadStore());
        }
        if (config.getStatsTracker() != null) {
            setStatsTracker(config.getStatsTracker());
        }
        if (config.getTaskDispatcher() != null) {
            setTaskDispatcher(config.getTaskDispatcher());
        }
        if (config.getErrorHandler() != null) {
            setErrorHandler(config.getErrorHandler());
        }
        // Zero means unset here; setMaxThreadCount also ignores negative values.
        if (config.getMaxThreadCount() != 0) {
            setMaxThreadCount(config.getMaxThreadCount());
        }
        if (config.getHttpService() != null) {
            setHttpService(config.getHttpService());
        }
        if (config.getHeadService() != null) {
            setHeadService(config.getHeadService());
        }
        if (config.getProcessNotifier() != null) {
            setProcessNotifier(config.getProcessNotifier());
        }

        if (config.getCpuExecutor() != null) {
            setCpuExecutor(config.getCpuExecutor());
        }
        if (config.getCustomExecutor() != null) {
            setCustomExecutor(config.getCustomExecutor());
        }
        if (config.getMixExecutor() != null) {
            setMixExecutor(config.getMixExecutor());
        }
        if (config.getChunkExecutor() != null) {
            setChunkExecutor(config.getChunkExecutor());
        }
        if (config.getFinalExecutor() != null) {
            setFinalExecutor(config.getFinalExecutor());
        }
        if (config.getDbExecutor() != null) {
            setDbExecutor(config.getDbExecutor());
        }
        if (config.getShortExecutor() != null) {
            setShortExecutor(config.getShortExecutor());
        }
        if (config.getSuperExecutor() != null) {
            setSuperExecutor(config.getSuperExecutor());
        }


        // addCallbacks adds only while the stored list is empty, so once callbacks are registered,
        // those in any later config are dropped.
        if (!config.getCallbacks().isEmpty()) {
            addCallbacks(config.getCallbacks());
        }


        // Assigned directly without the class lock; the field is volatile so readers see the new
        // listener.
        if (config.getProcessListener() != null) {
            processListener = config.getProcessListener();
        }


        // Only sizes above 1024 are taken. For example, 512 leaves the 8192 default in place.
        if (config.getBufferSize() > 1024) {
            bufferSize = config.getBufferSize();
        }

        if (config.getSpeedAdjuster() != null) {
            setSpeedAdjuster(config.getSpeedAdjuster());
        }
        // This can only turn the flag on; a config never clears it.
        if (config.isStartService()) {
            serviceStarted = true;
        }
        // Zero leaves the previous process count unchanged.
        if (config.getMultiProcessCount() != 0) {
            processCount = config.getMultiProcessCount();
        }
        if (config.getRemoteConfig() != null) {
            setRemoteConfig(config.getRemoteConfig());
        }
        if (config.getHostResolver() != null) {
            hostResolver = config.getHostResolver();
        }

        // A process policy overrides the HTTP and HEAD services set earlier in this method. If the
        // policy allows it, its primary services are used; otherwise the built-in implementations
        // are. A null primary service is ignored by the setters, so the earlier one stays.
        if (config.getProcessPolicy() != null) {
            processPolicy = config.getProcessPolicy();
            if (processPolicy.isAllowed()) {
                setHttpService(processPolicy.getPrimaryHttpService());
                setHeadService(processPolicy.getPrimaryHeadService());
            } else {
                setHttpService(getDefaultHttpService());
                setHeadService(getDefaultHeadService());
            }
        }

        // Written on every applyConfig, so each configure resets the flag to that config's value.
        setSupportReceiver(config.isSupportReceiver());

        if (config.getNetworkLogger() != null) {
            setNetworkLogger(config.getNetworkLogger());
        }
    }

    /**
     * Created once and reused; receiverRegistered tracks whether it is currently registered with
     * appContext.
     */
    private static volatile DownloadReceiver connectivityReceiver;
    private static boolean receiverRegistered = false;

    /**
     * Not synchronized itself; initialize calls it while holding the class lock. The early return
     * keeps a second initialize after reset from registering twice.
     */
    private static void registerConnectivityReceiver() {
        if (connectivityReceiver == null)
            connectivityReceiver = new DownloadReceiver();

        if (receiverRegistered) return;
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            appContext.registerReceiver(connectivityReceiver, intentFilter);
            receiverRegistered = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless a registration succeeded. Clearing the flag lets a later initialize
     * register again.
     */
    static synchronized void unregisterConnectivityReceiver() {
        try {
            if (receiverRegistered && connectivityReceiver != null && appContext != null) {
                appContext.unregisterReceiver(connectivityReceiver);
                receiverRegistered = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static volatile boolean serviceStarted = false;

    /**
     * The flag is set before the attempt so concurrent or repeated calls return early. On any
     * failure it goes back to false, so a later call can retry.
     */
    public static synchronized void startService() {
        if (serviceStarted)
            return;

        serviceStarted = true;

        try {
            Intent intent = new Intent(getAppContext(), DownloadHandleService.class);
            intent.setAction("com.ss.android.downloader.action.MULTI_PROCESS_NOTIFY");
            getAppContext().startService(intent);
            // Outside the main process, the store's IPC service is started as well as the Android
            // service.
            if (!IpcUtils.isMainProcess()) {
                DownloadStoreFactory.get(true).startIpcService();
            }
        } catch (Throwable e) {
            serviceStarted = false;
            e.printStackTrace();
        }
    }

    public static synchronized boolean isServiceStarted() {
        return serviceStarted;
    }

    private static boolean supportReceiver = true;

    public static IHttpService getHttpService() {
        return httpService;
    }

    public static void addInterceptor(DownloadInterceptor interceptor) {

        if (interceptor == null)
            return;

        // Guarded by the list's monitor. getInterceptors takes the same lock but returns the live
        // list.
        synchronized (interceptors) {
            interceptors.add(interceptor);
        }
    }

    public static List<DownloadInterceptor> getInterceptors() {
        synchronized (interceptors) {
            return interceptors;
        }
    }

    /**
     * Keeps each listener once; null and duplicates are skipped on add.
     */
    private static final List<IDownloadEvents> eventListeners = new ArrayList<>();

    public static void addEventListener(IDownloadEvents listener) {
        synchronized (eventListeners) {
            if (listener == null || eventListeners.contains(listener)) return;
            eventListeners.add(listener);
        }
    }

    public static void removeEventListener(IDownloadEvents listener) {
        synchronized (eventListeners) {
            if (listener == null || !eventListeners.contains(listener))
                return;
            eventListeners.remove(listener);
        }
    }

    /**
     * SYNC_START calls onPreload on each listener and SYNC_SUCCESS calls onRelease; other events
     * do nothing. The null check covers both branches.
     */
    public static void dispatchSync(SyncEvent event) {
        synchronized (eventListeners) {
            for (IDownloadEvents eventListener : eventListeners) {
                if (eventListener != null)
                    if (event == SyncEvent.SYNC_START)
                        eventListener.onPreload();
                    else if (event == SyncEvent.SYNC_SUCCESS)
                        eventListener.onRelease();
            }
            // After a successful sync, every listener is dropped, so each gets one onRelease and
            // must register again to hear the next sync.
            if (event == SyncEvent.SYNC_SUCCESS)
                eventListeners.clear();
        }
    }

    /**
     * Iterated under its own lock, so listener callbacks run while the lock is held, and a slow
     * listener delays the others.
     */
    private static final List<DownloadStatusListener> statusListeners = new ArrayList<>();

    public static void notifyStart(DownloadItem item, int service) {
        synchronized (statusListeners) {
            for (DownloadStatusListener listener : statusListeners) {
                if (listener != null) {
                    listener.onStart(item, service);
                }
            }
        }
    }

    public static void notifyEnd(DownloadItem item, int service) {
        synchronized (statusListeners) {
            for (DownloadStatusListener listener : statusListeners) {
                if (listener != null) {
                    listener.onEnd(item, service);
                }
            }
        }
    }

    public static IHeadService getHeadService() {
        return headService;
    }

    public static NetworkLogger getNetworkLogger() {
        return networkLogger;
    }

    /**
     * Uses netLib 0, which getNetLibOrder maps to the configured HTTP service first and the
     * built-in one second.
     */
    public static HttpResponse request(boolean preferPrimary, int method, String url, List<Header> headers) throws Exception {
        return requestWithFallback(preferPrimary, method, url, null, headers, 0, false, null);
    }

    /**
     * The library chosen comes from ipAddress and preferPrimary, then the loop tries each library
     * in order.
     */
    public static HttpResponse requestWithFallback(boolean preferPrimary, int method, String url,
                                                    String ipAddress, List<Header> headers, int netLib,
                                                    boolean logRequest, DownloadInfo info) throws Exception {
        // A non-empty ipAddress is sent as a header, creating a list if needed or adding to the
        // caller's list. It also forces netLib 1, which uses only the built-in HttpServiceImpl.
        if (!TextUtils.isEmpty(ipAddress)) {
            if (headers == null) {
                headers = new ArrayList<>();
            }
            // 添加request ip
            headers.add(new Header("ss_d_request_host_ip_114", ipAddress));
            netLib = 1;
        } else if (!preferPrimary) {
            netLib = 2;
        }

        int[] order = getNetLibOrder(netLib);

        Exception lastException = null;

        // A null response moves on to the next library. An exception is recorded and the loop goes
        // on. For example, with order {1, 0}: if the configured service throws and the built-in
        // one returns null, the first exception is thrown after the loop.
        for (int i : order) {
            try {
                HttpResponse response = doRequest(method, url, ipAddress, headers, i, logRequest, info);
                if (response != null) {
                    return response;
                }
            } catch (Exception e) {
                lastException = e;
                // With the download cache on, a no-retry error on a request that carries headers
                // is rethrown at once, skipping the remaining libraries.
                if (info != null && info.isDownloadCacheEnabled() && IpcUtils.isNoRetryError(e) && IpcUtils.hasHeaders(headers)) {
                    LogUtil.debug("dcach::http exception 304, throw excepiton, not retry " + e);
                    throw e;
                }
            }
        }

        if (lastException != null) {
            throw lastException;
        }
        // Reached only when every library returned null without throwing.
        return null;
    }

    /**
     * targetLib 1 means the configured service and any other value means the built-in one. The
     * ipAddress of the caller arrives here as backupUrl, only for logging.
     */
    private static HttpResponse doRequest(int type, String url, String backupUrl, List<Header> headers,
                                          int targetLib, boolean logRequest, DownloadInfo info) throws BaseException, IOException {
        IHttpService srv = (targetLib == 1) ? getHttpService() : getDefaultHttpService();

        // A missing configured service becomes error code 1022, which the caller's loop records so
        // the next library can still be tried.
        if (srv == null)
            throw new BaseException(1022, new IOException("httpService not exist, netLib = " + targetLib));
        IOException error = null;
        HttpResponse response = null;
        long startTime = 0;
        try {
            // The start time is taken only when logging, so the elapsed time is meaningful only
            // then.
            if (logRequest) {
                startTime = System.currentTimeMillis();
            }
            response = srv.downloadWithConnection(type, url, headers);
        } catch (IOException e) {
            error = e;
            throw error;
        } finally {
            // The finally block logs failed requests too, with the IOException. Other exceptions
            // propagate with a null error logged. The method is always recorded as "get", whatever
            // type is.
            if (logRequest) { // 记录网络请求
                RequestLogger.logRequest(response, url, backupUrl, System.currentTimeMillis() - startTime,
                        "get", targetLib, error, info);
            }
        }

        return response;
    }

    public static HeadResponse head(String url, List<Header> headers) throws Exception {
        return headWithFallback(url, headers, 0, false, null);
    }

    /**
     * Same fallback order as requestWithFallback, but with no header injection and no early
     * rethrow. Each failure is recorded and the next library is tried.
     */
    public static HeadResponse headWithFallback(String url, List<Header> headers, int netLib,
                                                 boolean logRequest, DownloadInfo info) throws Exception {
        int[] order = getNetLibOrder(netLib);

        Exception lastError = null;

        for (int i : order) {
            try {
                HeadResponse response = doHead(url, headers, i, logRequest, info);
                if (response != null) {
                    return response;
                }
            } catch (Exception e) {
                lastError = e;
            }
        }
        if (lastError != null) {
            throw lastError;
        }

        return null;
    }

    /**
     * Mirrors doRequest for HEAD: targetLib 1 means the configured HEAD service, anything else the
     * built-in HeadServiceImpl. Timing and logging follow the same rules.
     */
    private static HeadResponse doHead(String url, List<Header> headers, int targetLib, boolean logRequest,
                                       DownloadInfo info) throws BaseException, IOException {
        IHeadService srv = (targetLib == 1) ? getHeadService() : getDefaultHeadService();

        if (srv == null) {
            throw new BaseException(1022, new IOException("httpService not exist, netLib = " + targetLib));
        }
        HeadResponse response = null;
        IOException ioException = null;
        long startTime = 0;
        try {
            if (logRequest) {
                startTime = System.currentTimeMillis();
            }
            response = srv.head(url, headers);
        } catch (IOException e) {
            ioException = e;
            throw ioException;
        } finally {
            if (logRequest) {
                RequestLogger.logRequest(response, url, null, System.currentTimeMillis() - startTime, "head",
                        targetLib, ioException, info);
            }
        }
        return response;
    }

    /**
     * Maps a netLib choice to library indices, where 0 is the built-in service and 1 is the
     * configured one. 1 gives {0}, 2 gives {1}, 3 gives {0, 1}, and any other value, such as 0,
     * gives {1, 0}.
     */
    private static int[] getNetLibOrder(int netLib) {
        switch (netLib) {
            case 1:
                return new int[]{0};
            case 2:
                return new int[]{1};
            case 3:
                return new int[]{0, 1};
        }

        return new int[]{1, 0};

    }

    private static volatile IHttpService defaultHttpService;

    /**
     * Built once under the class lock and shared; it is independent of the configured httpService.
     */
    public static IHttpService getDefaultHttpService() {
        if (defaultHttpService == null) {
            synchronized (DownloadComponentManager.class) {
                if (defaultHttpService == null) {
                    defaultHttpService = new HttpServiceImpl();
                }
            }
        }
        return defaultHttpService;
    }

    private static volatile IHeadService defaultHeadService;

    public static IHeadService getDefaultHeadService() {
        if (defaultHeadService == null) {
            synchronized (DownloadComponentManager.class) {
                if (defaultHeadService == null) {
                    defaultHeadService = new HeadServiceImpl();
                }
            }
        }
        return defaultHeadService;
    }


    /**
     * Null is ignored. A DownloadStoreImpl is refreshed after the new notifier is in place; other
     * store types are left alone.
     */
    public static synchronized void setProcessNotifier(final ProcessNotifier notifier) {
        if (notifier != null) {
            DownloadComponentManager.processNotifier = notifier;
            if (downloadStore instanceof DownloadStoreImpl)
                ((DownloadStoreImpl) downloadStore).refresh();
        }
    }

    /**
     * These setters ignore null, so once an executor is set, no config can clear it back to the
     * lazy default.
     */
    private static void setCpuExecutor(ExecutorService cpuExecutor) {
        if (cpuExecutor != null)
            DownloadComponentManager.cpuExecutor = cpuExecutor;
    }

    private static void setCustomExecutor(ExecutorService customExecutor) {
        if (customExecutor != null)
            DownloadComponentManager.customExecutor = customExecutor;
    }

    private static void setMixExecutor(ExecutorService mixExecutor) {
        if (mixExecutor != null)
            DownloadComponentManager.mixExecutor = mixExecutor;
    }

    private static void setChunkExecutor(ExecutorService chunkExecutor) {
        if (chunkExecutor != null)
            DownloadComponentManager.chunkExecutor = chunkExecutor;
    }

    private static void setFinalExecutor(ExecutorService finalExecutor) {
        if (finalExecutor != null)
            DownloadComponentManager.finalExecutor = finalExecutor;
    }

    private static void setDbExecutor(ExecutorService dbExecutor) {
        if (dbExecutor != null)
            DownloadComponentManager.dbExecutor = dbExecutor;
    }

    public static void setShortExecutor(ExecutorService shortExecutor) {
        if (shortExecutor != null)
            DownloadComponentManager.shortExecutor = shortExecutor;
    }

    public static void setSuperExecutor(ExecutorService superExecutor) {
        if (superExecutor != null)
            DownloadComponentManager.superExecutor = superExecutor;
    }

    /**
     * Filled only through addCallbacks during config; getCallbacks returns the live list.
     */
    private static final List<DownloadCallback> callbacks = new ArrayList<>();

    private static void addCallbacks(List<DownloadCallback> callbacks) {
        if (DownloadComponentManager.callbacks.isEmpty()) {
            synchronized (DownloadComponentManager.callbacks) {
                DownloadComponentManager.callbacks.addAll(callbacks);
            }
        }
    }

    public static void setNotAutoBoot(boolean bAutoBoot) {
        // The argument is stored as the notAutoBoot flag despite its name.
        notAutoBoot = bAutoBoot;
    }

    private static boolean notAutoBoot = false;
    public static boolean isNotAutoBootService() {
        // The remote setting switch_not_auto_boot_service decides; the local flag only supplies
        // its default. For example, a true flag and no remote value gives 1 > 0, meaning do not
        // auto boot.
        return SettingsManager.getInstance().getInt("switch_not_auto_boot_service", notAutoBoot ? 1 : 0) > 0;
    }

    private static int processCount;

    private static volatile ProcessListener processListener;
    private static volatile NetworkLogger networkLogger;
    private static volatile RemoteConfig remoteConfig;

    public static synchronized ProcessListener getProcessListener() {
        return processListener;
    }

    /**
     * Goes through runInExecutor with skipPool false, so it always runs on the download executor,
     * not the cpu one.
     */
    public static void runAsync(Runnable runnable) {
        runInExecutor(runnable, false);
    }

    public static void runAsync(Runnable runnable, boolean skipPool) {
        if (runnable == null) {
            return;
        }

        // The task runs inline on the caller only when skipPool is true and the app is not
        // multi-process; otherwise it goes to the cpu executor.
        if (!skipPool || IpcUtils.isMultiProcess()) {
            getCpuExecutor().execute(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Run in thread pool in multi process mode
     */
    public static void runInExecutor(Runnable command, boolean skipPool) {
        // Null is ignored. Pooled work goes to the download executor: the custom one if
        // configured, otherwise the cpu pool.
        if (command == null) {
            return;
        }

        if (!skipPool || IpcUtils.isMultiProcess()) {
            getDownloadExecutor().execute(command);
        } else {
            command.run();
        }
    }

    public static void runInDbExecutor(Runnable command) {
        if (command == null) {
            return;
        }

        // Database work runs inline in a single process and is queued on the db pool only in
        // multi-process mode.
        if (IpcUtils.isMultiProcess()) {
            getDbExecutor().execute(command);
        } else {
            command.run();
        }
    }

    public static ExecutorService getCpuExecutor() {
        if (cpuExecutor == null) {
            synchronized (DownloadComponentManager.class) {
                if (cpuExecutor == null) {
                    // A fixed-size pool with an unbounded queue, so it queues rather than rejects
                    // work when busy. allowCoreThreadTimeOut lets even the core threads exit after
                    // 15 idle seconds.
                    ThreadPoolExecutor cpuPool = new ThreadPoolExecutor(cpuThreadCount, cpuThreadCount, 15L,
                            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                            new NamedThreadFactory("DownloadThreadPool-cpu-fixed", true));
                    try {
                        cpuPool.allowCoreThreadTimeOut(true);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    cpuExecutor = cpuPool;
                }
            }
        }

        return cpuExecutor;
    }

    public static ExecutorService getDownloadExecutor() {
        // A configured custom executor takes precedence; otherwise the lazily built cpu pool is
        // used.
        return customExecutor != null ? customExecutor : getCpuExecutor();
    }

    public static ExecutorService getChunkExecutor() {
        // The chunk and final executors fall back to the shared mix pool when not configured.
        return chunkExecutor != null ? chunkExecutor : getMixExecutor();
    }

    public static ExecutorService getFinalExecutor() {
        return finalExecutor != null ? finalExecutor : getMixExecutor();
    }

    public static ExecutorService getMixExecutor() {
        if (mixExecutor == null) {
            synchronized (DownloadComponentManager.class) {
                if (mixExecutor == null) {
                    ThreadPoolExecutor mixPool = new ThreadPoolExecutor(mixThreadCount, mixThreadCount, 15L,
                            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                            new NamedThreadFactory("DownloadThreadPool-mix-fixed", true));
                    try {
                        mixPool.allowCoreThreadTimeOut(true);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    mixExecutor = mixPool;
                }
            }
        }

        return mixExecutor;
    }

    public static ExecutorService getShortExecutor() {
        if (shortExecutor == null) {
            synchronized (DownloadComponentManager.class) {
                if (shortExecutor == null) {
                    // Sized by chunkThreadCount, twice the cpu count plus one, and its threads
                    // carry the chunk name. getChunkExecutor falls back to the mix pool instead.
                    ThreadPoolExecutor shortPool = new ThreadPoolExecutor(chunkThreadCount, chunkThreadCount, 15L,
                            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                            new NamedThreadFactory("DownloadThreadPool-chunk-fixed", true));
                    try {
                        shortPool.allowCoreThreadTimeOut(true);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    shortExecutor = shortPool;
                }
            }
        }

        return shortExecutor;
    }

    public static ExecutorService getDbExecutor() {
        if (dbExecutor == null) {
            synchronized (DownloadComponentManager.class) {
                if (dbExecutor == null) {
                    // Same shape as the cpu pool: fixed size, unbounded queue, core threads time
                    // out after 15 seconds.
                    ThreadPoolExecutor dbPool = new ThreadPoolExecutor(dbThreadCount, dbThreadCount, 15L,
                            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                            new NamedThreadFactory("DownloadThreadPool-db-fixed", true));
                    try {
                        dbPool.allowCoreThreadTimeOut(true);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    dbExecutor = dbPool;
                }
            }
        }

        return dbExecutor;
    }

    private static volatile OkHttpClient okHttpClient = null;

    /**
     * Built once. An executor set by setSuperExecutor after the first call does not affect the
     * cached client, only later createOkHttpBuilder results.
     */
    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (DownloadComponentManager.class) {
                if (okHttpClient == null) {
                    OkHttpClient.Builder builder = createOkHttpBuilder();
                    okHttpClient = builder.build();
                }
            }
        }
        return okHttpClient;
    }

    public static OkHttpClient.Builder createOkHttpBuilder() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // 30-second connect, read and write timeouts, with retries on connection failure and
        // redirects followed.
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS).readTimeout(30000, TimeUnit.MILLISECONDS)
                .writeTimeout(30000, TimeUnit.MILLISECONDS).retryOnConnectionFailure(true).followRedirects(true);

        // Limited to HTTP/1.1, so OkHttp never negotiates HTTP/2 for these requests.
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));

        // With a super executor, OkHttp's dispatcher runs its async calls on that pool instead of
        // its own.
        if (superExecutor != null) {
            Dispatcher dispatcher = new Dispatcher(superExecutor);
            builder.dispatcher(dispatcher);
        }
        return builder;
    }

    private static volatile HostResolver hostResolver;

    /**
     * Null unless a config supplied one; getDefaultHostResolver is the separate system-DNS
     * fallback.
     */
    public static HostResolver getHostResolver() {
        return hostResolver;
    }

    private static volatile HostResolver defaultHostResolver;

    public static HostResolver getDefaultHostResolver() {
        if (defaultHostResolver == null) {
            synchronized (DownloadComponentManager.class) {
                if (defaultHostResolver == null) {
                    defaultHostResolver = new HostResolver() {
                        @Override
                        public List<InetAddress> resolve(String host) throws UnknownHostException {
                            // Delegates to OkHttp's Dns.SYSTEM, which uses the platform's address
                            // lookup.
                            return Dns.SYSTEM.lookup(host);
                        }
                    };
                }
            }
        }
        return defaultHostResolver;
    }

    public static synchronized ProcessNotifier getProcessNotifier() {
        return processNotifier;
    }

    private static volatile IHttpService httpService;
    private static volatile ProcessPolicy processPolicy;
    /**
     * True once any non-null HTTP service has been stored.
     */
    private static boolean httpServiceSet;

    public static void setHttpService(IHttpService httpService) {
        if (httpService != null) {
            DownloadComponentManager.httpService = httpService;
        }

        // Recomputed on every call, so a null argument keeps the earlier service and leaves the
        // flag true if one was set.
        httpServiceSet = DownloadComponentManager.httpService != null;
    }

    private static volatile IHeadService headService;

    public static void setHeadService(IHeadService headSrv) {
        if (headSrv != null)
            headService = headSrv;
    }

    public static DownloadStore getDownloadStore() {
        if (downloadStore == null) {
            synchronized (DownloadComponentManager.class) {
                if (downloadStore == null) {
                    downloadStore = new DownloadStoreImpl();
                }
            }
        }
        return downloadStore;
    }

    /**
     * Null is ignored, keeping the existing or default store.
     */
    private static void setDownloadStore(DownloadStore store) {
        if (store != null)
            downloadStore = store;
    }

    public static ServiceFactory getServiceFactory() {
        if (serviceFactory == null) {
            synchronized (DownloadComponentManager.class) {
                if (serviceFactory == null) {
                    serviceFactory = new ServiceFactoryImpl();
                }
            }
        }
        return serviceFactory;
    }

    /**
     * Relies on componentProvider, which setIndependentServiceCreator sets; initialize fills this
     * field only when a provider is already present.
     */
    public static ServiceFactory getProviderFactory() {
        if (providerFactory == null) {
            synchronized (DownloadComponentManager.class) {
                if (providerFactory == null) {
                    providerFactory = componentProvider.createServiceFactory();
                }
            }
        }
        return providerFactory;
    }

    public static List<DownloadCallback> getCallbacks() {
        return callbacks;
    }

    public static StatsTracker getStatsTracker() {
        if (statsTracker == null) {
            synchronized (DownloadComponentManager.class) {
                if (statsTracker == null) {
                    statsTracker = new StatsTrackerImpl();
                }
            }
        }
        return statsTracker;
    }

    public static CallbackHandler getCallbackHandler() {
        if (callbackHandler == null) {
            synchronized (DownloadComponentManager.class) {
                if (callbackHandler == null) {
                    callbackHandler = new CallbackHandlerImpl();
                }
            }
        }
        return callbackHandler;
    }

    private static void setStatsTracker(StatsTracker tracker) {
        if (tracker != null)
            statsTracker = tracker;
    }

    /**
     * 0 means unset; initialize turns it into a value between 1 and cpuThreadCount.
     */
    private static int maxThreadCount = 0;

    private static void setMaxThreadCount(int max) {
        if (max > 0)
            maxThreadCount = max;
    }

    private static void setNetworkLogger(NetworkLogger networkLogger) {
        if (networkLogger != null) {
            DownloadComponentManager.networkLogger = networkLogger;
        }
    }

    public static int getProcessCount() {
        return processCount;
    }


    public static JSONObject getRemoteConfigJson() {
        // Falls back to DownloadConstants.defaultJson when there is no remote config or it has no
        // JSON.
        return (remoteConfig == null || remoteConfig.getConfig() == null) ? DownloadConstants.defaultJson : remoteConfig.getConfig();
    }

    public static void initManufacturer() {
        // Only fills in a manufacturer when none is set, and derives the upper-case copy from it.
        if (TextUtils.isEmpty(DownloadConstants.manufacturer)) {
            DownloadConstants.manufacturer = "oppo";

            DownloadConstants.manufacturerUpper = DownloadConstants.manufacturer.toUpperCase();
        }
    }

    public static void setRemoteConfig(RemoteConfig remoteConfig) {
        // Unlike most setters, a null value is stored, which makes getRemoteConfigJson use the
        // default JSON. SettingsManager.reload runs after every change.
        DownloadComponentManager.remoteConfig = remoteConfig;
        SettingsManager.reload();
    }

    private static void setSupportReceiver(boolean supportReceiver) {
        DownloadComponentManager.supportReceiver = supportReceiver;
    }

    public static boolean isSupportReceiver() {
        return supportReceiver;
    }
    private static volatile ErrorHandler errorHandler;

    /**
     * Default read buffer size; applyConfig replaces it only with values above 1024.
     */
    private static int bufferSize = 8192;

    public static synchronized int getBufferSize() {
        return bufferSize;
    }

    public static TaskDispatcher getTaskDispatcher() {
        if (taskDispatcher == null) {
            synchronized (DownloadComponentManager.class) {
                if (taskDispatcher == null) {
                    taskDispatcher = new com.ss.android.socialbase.downloader.impls.DownloadDispatcher();
                }
            }
        }

        return taskDispatcher;
    }

    private static void setTaskDispatcher(TaskDispatcher tDispatcher) {
        if (tDispatcher != null)
            taskDispatcher = tDispatcher;
    }

    public static void setErrorHandler(ErrorHandler e) {
        if (e != null)
            errorHandler = e;
    }

    public static ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    public static NetworkSpeedAdjuster getSpeedAdjuster() {
        if (speedAdjuster == null) {
            synchronized (DownloadComponentManager.class) {
                if (speedAdjuster == null) {
                    speedAdjuster = new NetworkConcurrencyAdjuster();
                }
            }
        }

        return speedAdjuster;
    }

    private static void setSpeedAdjuster(NetworkSpeedAdjuster speedAdjuster) {
        if (speedAdjuster != null)
            DownloadComponentManager.speedAdjuster = speedAdjuster;
    }

    public static TaskFactory getTaskFactory() {
        if (taskFactory == null) {
            synchronized (DownloadComponentManager.class) {
                if (taskFactory == null) {
                    taskFactory = new TaskFactoryImpl();
                }
            }
        }
        return taskFactory;
    }

    public static ProcessPolicy getProcessPolicy() {
        if (processPolicy == null) {
            synchronized (DownloadComponentManager.class) {
                if (processPolicy == null) {
                    // Lazily falls back to ProcessPolicy.Default when no config gave a policy.
                    processPolicy = new ProcessPolicy.Default();
                }
            }
        }

        return processPolicy;
    }

    public static synchronized Context getAppContext() {
        return appContext;
    }

    public static synchronized void setAppContext(Context context) {
        // Only the first non-null context is kept, so setAppContext cannot replace the context
        // until reset clears it. The application context is stored, not the caller's context.
        if (context == null || appContext != null) return;
        appContext = context.getApplicationContext();
        ContextHelper.getInstance().init(appContext);
    }

    public static int getStrategy(DownloadInfo info) {

        // A null info gives strategy 0, as does a missing stats tracker below.
        if (info == null)
            return 0;

        return getStrategy(info.getUrl(), info.getMimeType());
    }

    public static int getStrategy(String url, String mimeType) {
        StatsTracker statsTracker = getStatsTracker();
        if (statsTracker == null)
            return 0;
        return statsTracker.getStrategy(url, mimeType);
    }

    public static synchronized boolean isHttpServiceSet() {
        return httpServiceSet;
    }

    public static StatsListener getStatsListener() {

        // Lazily builds a listener that ignores every event. setStatsListener replaces it; setting
        // null brings the no-op one back on the next get.
        if (statsListener == null) {
            statsListener = new StatsListener() {
                public void onEvent(int type, String tag, JSONObject params) {
                }

                public void onError(int type, String tag, JSONObject err) {
                }
            };
        }

        return statsListener;

    }

    public static ExtraConfig getConfig() {
        return config;
    }

    public static void setConfig(ExtraConfig config) {
    }

    public static void setStatsListener(StatsListener listener) {
        statsListener = listener;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setIndependentServiceCreator(ComponentProvider creator) {
        LogUtil.debug("mpx", "setIndependentServiceCreator::creator=" + creator);
        // Also enables multi-process support: isMultiProcSupported and isIpcEnabled report true
        // when a creator is set.
        componentProvider = creator;
    }

    public static boolean isMultiProcSupported() {
        LogUtil.debug("mpx", "supportMultiProc::=" + (componentProvider != null));
        return componentProvider != null;
    }

    public static ComponentProvider getComponentProvider() {
        return componentProvider;
    }

    /**
     * The download engine: the task dispatcher when it is the default one, null when a config set
     * another kind.
     */
    public static com.ss.android.socialbase.downloader.impls.DownloadDispatcher getDownloadDispatcher() {
        // getTaskDispatcher creates the default dispatcher if none exists yet, so this returns
        // null only when a different kind was configured.
        TaskDispatcher dispatcher = getTaskDispatcher();
        return dispatcher instanceof com.ss.android.socialbase.downloader.impls.DownloadDispatcher
                ? (com.ss.android.socialbase.downloader.impls.DownloadDispatcher) dispatcher : null;
    }

    /**
     * Two separate lazily created handlers: one for the default service and one for the
     * independent process.
     */
    private static volatile DownloadServiceHandler defaultServiceHandler;
    private static volatile DownloadServiceHandler independentServiceHandler;

    public static synchronized DownloadServiceHandler getDefaultServiceHandler() {
        if (defaultServiceHandler == null) {
            defaultServiceHandler = new DownloadServiceHandler();
        }
        return defaultServiceHandler;
    }

    /**
     * The service handler of the independent download process, used by the DownloadServiceImpl
     * that runs there.
     */
    public static synchronized DownloadServiceHandler getIndependentServiceHandler() {
        if (independentServiceHandler == null) {
            independentServiceHandler = new DownloadServiceHandler();
        }
        return independentServiceHandler;
    }

    /**
     * Copy-on-write, so iterating getProcessCallbacks needs no lock while callbacks are added;
     * null and duplicates are skipped.
     */
    private static final List<DownloadProcessCallback> processCallbacks = new CopyOnWriteArrayList<>();

    public static void addProcessCallback(DownloadProcessCallback callback) {
        if (callback != null && !processCallbacks.contains(callback)) {
            processCallbacks.add(callback);
        }
    }

    public static List<DownloadProcessCallback> getProcessCallbacks() {
        return processCallbacks;
    }

    private static volatile DownloadConfig defaultDownloadConfig;

    /**
     * The builder's notification helper, the config a task without its own falls back to.
     */
    public static DownloadConfig getDefaultDownloadConfig() {
        return defaultDownloadConfig;
    }

    static void setDefaultDownloadConfig(DownloadConfig config) {
        // Null is ignored, so once a default config is set, it cannot be cleared.
        if (config != null) {
            defaultDownloadConfig = config;
        }
    }

    private static volatile ServiceSettings serviceSettings;

    public static ServiceSettings getServiceConfig() {
        return serviceSettings;
    }

    public static void setServiceConfig(ServiceSettings settings) {
        serviceSettings = settings;
    }

    /**
     * The id of the task of this url and save path, as DownloadInfo derives it.
     */
    public static int getDownloadId(String url, String savePath) {
        // A new generator is created on each call; queryDownloadId below goes through here too.
        return new TaskIdGenerator().generateId(url, savePath);
    }

    public static int queryDownloadId(String url, String savePath) {
        return getDownloadId(url, savePath);
    }

    /**
     * Downloads cross processes only when an independent download process is supported.
     */
    public static boolean isIpcEnabled() {
        // Delegates to isMultiProcSupported, so it depends only on whether a component provider is
        // set.
        return isMultiProcSupported();
    }

    /**
     * Nothing binds the download service; once started it counts as bound.
     */
    public static boolean isServiceBound() {
        // Returns the serviceStarted flag as it stands, including after a failed start has reset
        // it.
        return isServiceStarted();
    }

    /**
     * Undoes initialize, so a later one sets the downloader up again, with a new context.
     */
    public static synchronized void reset() {
        // Only the receiver, context and init flag are reset. Components, executors and listeners
        // stay, and the next initialize keeps them because it fills only null fields.
        unregisterConnectivityReceiver();
        appContext = null;
        initialized = false;
    }
}
