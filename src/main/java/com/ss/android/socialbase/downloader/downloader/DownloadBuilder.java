/*
 * Collects download-engine settings through chained setters, each storing one value and returning
 * the same builder. build() then hands the whole builder to a new DownloadInitializer. The getters
 * read the values back, so executors, stores, HTTP pieces and callbacks can all be pulled from one
 * object. Nothing is validated: a setter overwrites the previous value, null included, and an
 * unset field keeps its Java default unless it is given one at declaration. Only the listener list
 * has locking and de-duplication; every other field is read and written without any lock.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.network.HttpClient;
import com.ss.android.socialbase.downloader.network.RequestBuilder;
import com.ss.android.socialbase.downloader.network.RequestFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import unnamed.DownloadCallback;
import unnamed.DownloadConfig;
import unnamed.DownloadInterceptor;
import unnamed.EventListener;
import unnamed.MediaCallback;

public class DownloadBuilder {
    /**
     * Set only by the constructor; getContext returns it exactly as passed, null included.
     */
    private final Context context;
    /**
     * Stays 0 unless setThreadCount is called.
     */
    private int threadCount;
    private boolean autoResume;
    private RequestFactory requestFactory;
    private RequestBuilder requestBuilder;
    private DownloadConfig notificationHelper;
    /**
     * This default is kept until setProgressThreshold is called, and getProgressThreshold returns
     * it unchanged.
     */
    private int progressThreshold = 1056964607;
    private ResultCallback retryPolicy;
    private ExecutorService fileExecutor;
    private ExecutorService retryExecutor;
    private ExecutorService ioExecutor;
    private ExecutorService callbackExecutor;
    private ExecutorService writeExecutor;
    private ExecutorService chunkExecutor;
    private ExecutorService monitorExecutor;
    private ExecutorService scheduleExecutor;
    /**
     * Created eagerly so addListener has an object to lock on and getListeners never returns null;
     * no code here ever replaces the reference.
     */
    private List<DownloadCallback> listeners = new ArrayList<>();
    private int priority;
    private NetworkSpeedAdjuster progressListener;
    private NameComparator nameComparator;
    private DownloadInfoCallback mediaCallbackTask;
    private HttpClient httpClient;
    private DownloadStore infoStore;
    private DownloadInterceptor interceptor;
    private ExceptionHandler exceptionHandler;
    /**
     * Starts true, unlike autoResume, which starts false.
     */
    private boolean notifyEnabled = true;
    private MediaCallback mediaCallback;
    private EventListener eventListener;

    /**
     * Only the context is required; every other setting keeps its default, or stays null, until
     * its setter is called.
     */
    public DownloadBuilder(Context context) {
        this.context = context;
    }

    /**
     * No range check, so 0 or a negative count is stored as given.
     */
    public DownloadBuilder setThreadCount(int threadCount) {
        this.threadCount = threadCount;
        return this;
    }

    public DownloadBuilder setProgressListener(NetworkSpeedAdjuster callback) {
        this.progressListener = callback;
        return this;
    }

    public DownloadBuilder setNameComparator(NameComparator nameComparator) {
        this.nameComparator = nameComparator;
        return this;
    }

    public DownloadBuilder setInfoStore(DownloadStore infoStore) {
        this.infoStore = infoStore;
        return this;
    }

    public DownloadBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public DownloadBuilder setRetryPolicy(ResultCallback retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public DownloadBuilder setRequestBuilder(RequestBuilder requestBuilder) {
        this.requestBuilder = requestBuilder;
        return this;
    }

    public DownloadBuilder setHttpClient(HttpClient httpClient) {
        this.httpClient = httpClient;
        return this;
    }

    public DownloadBuilder setTaskCallback(DownloadInfoCallback callback) {
        this.mediaCallbackTask = callback;
        return this;
    }

    /**
     * Each executor setter fills its own slot; a slot that is never set reads back as null from
     * its getter.
     */
    public DownloadBuilder setFileExecutor(ExecutorService executor) {
        this.fileExecutor = executor;
        return this;
    }

    public DownloadBuilder setRetryExecutor(ExecutorService executor) {
        this.retryExecutor = executor;
        return this;
    }

    public DownloadBuilder setIoExecutor(ExecutorService executor) {
        this.ioExecutor = executor;
        return this;
    }

    public DownloadBuilder setCallbackExecutor(ExecutorService executor) {
        this.callbackExecutor = executor;
        return this;
    }

    public DownloadBuilder setWriteExecutor(ExecutorService executor) {
        this.writeExecutor = executor;
        return this;
    }

    public DownloadBuilder setChunkExecutor(ExecutorService executor) {
        this.chunkExecutor = executor;
        return this;
    }

    public DownloadBuilder setMonitorExecutor(ExecutorService executor) {
        this.monitorExecutor = executor;
        return this;
    }

    public DownloadBuilder setScheduleExecutor(ExecutorService executor) {
        this.scheduleExecutor = executor;
        return this;
    }

    /**
     * Without this call the flag stays at its default of false.
     */
    public DownloadBuilder setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
        return this;
    }

    public DownloadBuilder setInterceptor(DownloadInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * Replaces the declared default; any int is accepted.
     */
    public DownloadBuilder setProgressThreshold(int progressThreshold) {
        this.progressThreshold = progressThreshold;
        return this;
    }

    public DownloadBuilder setExceptionHandler(ExceptionHandler handler) {
        this.exceptionHandler = handler;
        return this;
    }

    /**
     * The lock on the list stops two concurrent adds from both passing the contains check and
     * inserting the same listener twice. A null listener is ignored, and one equal to a listener
     * already present is skipped, so adding A, B, A leaves [A, B]. The builder is returned even
     * when nothing was added.
     */
    public DownloadBuilder addListener(DownloadCallback listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
        return this;
    }

    public DownloadBuilder setNotifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
        return this;
    }

    public DownloadBuilder setNotificationHelper(DownloadConfig helper) {
        this.notificationHelper = helper;
        return this;
    }

    public DownloadBuilder setMediaCallback(MediaCallback callback) {
        this.mediaCallback = callback;
        return this;
    }

    public DownloadBuilder setEventListener(EventListener listener) {
        this.eventListener = listener;
        return this;
    }

    public DownloadBuilder setRequestFactory(RequestFactory requestFactory) {
        this.requestFactory = requestFactory;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public DownloadStore getInfoStore() {
        return infoStore;
    }

    public NameComparator getNameComparator() {
        return nameComparator;
    }

    public RequestBuilder getRequestBuilder() {
        return requestBuilder;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public DownloadInfoCallback getTaskCallback() {
        return mediaCallbackTask;
    }

    public ExecutorService getFileExecutor() {
        return fileExecutor;
    }

    public ExecutorService getRetryExecutor() {
        return retryExecutor;
    }

    public ExecutorService getIoExecutor() {
        return ioExecutor;
    }

    public ExecutorService getCallbackExecutor() {
        return callbackExecutor;
    }

    public ExecutorService getWriteExecutor() {
        return writeExecutor;
    }

    public ExecutorService getChunkExecutor() {
        return chunkExecutor;
    }

    public ExecutorService getMonitorExecutor() {
        return monitorExecutor;
    }

    public ExecutorService getScheduleExecutor() {
        return scheduleExecutor;
    }

    /**
     * Returns the live list, not a copy. Changes made through it skip addListener's null check,
     * duplicate check and lock, and later addListener calls show up in lists already handed out.
     */
    public List<DownloadCallback> getListeners() {
        return listeners;
    }

    public int getPriority() {
        return priority;
    }

    public ResultCallback getRetryPolicy() {
        return retryPolicy;
    }

    public NetworkSpeedAdjuster getProgressListener() {
        return progressListener;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public DownloadInterceptor getInterceptor() {
        return interceptor;
    }

    public int getProgressThreshold() {
        return progressThreshold;
    }

    public ExceptionHandler getExceptionHandler() {
        return exceptionHandler;
    }

    public boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    public DownloadConfig getNotificationHelper() {
        return notificationHelper;
    }

    public MediaCallback getMediaCallback() {
        return mediaCallback;
    }

    public EventListener getEventListener() {
        return eventListener;
    }

    public RequestFactory getRequestFactory() {
        return requestFactory;
    }

    /**
     * Passes the builder itself rather than a snapshot, so calling build twice gives two
     * initializers over the same builder object.
     */
    public DownloadInitializer build() {
        return new DownloadInitializer(this);
    }
}
