/*
 * Converts download-task components between local objects and Binder interfaces so one task can be
 * handled across processes. Each wrap method turns a local object into an AIDL Stub that forwards
 * incoming calls to it, and each unwrap method turns a remote AIDL interface into a local
 * implementation that forwards outgoing calls and, except for unwrapInterceptor, logs a
 * RemoteException and returns a fallback such as false, 0, null or an empty string. All of them
 * map a null input to null. wrapDownloadTask and unwrapDownloadTask compose the single-component
 * adapters into one task. The only shared state is the static main-thread Handler used by wrapped
 * listeners.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.downloader.ChunkCntCalculator;
import com.ss.android.socialbase.downloader.downloader.SpeedProvider;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadAidlTask;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTaskHolder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DiskSpaceCallback;
import unnamed.CallbackAidl;
import unnamed.Callback;
import unnamed.InfoFilterAidl;
import unnamed.InfoFilter;
import unnamed.SpeedProviderAidl;
import unnamed.PairCallbackAidl;
import unnamed.PairCallback;
import unnamed.JsonSerializableArray;
import unnamed.ChunkCntAidlCalculator;
import unnamed.DownloadAidlDepend;
import unnamed.DownloadAidlFileProvider;
import unnamed.DownloadAidlInterceptor;
import unnamed.IDownloadAidlListener;
import unnamed.IDownloadAidlMonitorDepend;
import unnamed.DownloadCompleteHandler;
import unnamed.DownloadCallback;
import unnamed.LegacyErrorCallback;
import unnamed.DiskSpaceHandler;
import unnamed.DiskSpaceLocalCallback;
import unnamed.DiskSpaceChecker;
import unnamed.DownloadEventListener;
import unnamed.DownloadInfoListener;
import unnamed.UriResolver;
import unnamed.ForbiddenCallback;
import unnamed.ForbiddenHandler;
import unnamed.ForbiddenListener;
import unnamed.ForbiddenFilter;
import unnamed.EnabledCheck;
import unnamed.JsonSerializable;

public class IpcAdapters {
    /**
     * Created once when the class loads and shared by every wrapped listener whose isMainThread
     * flag is set, so their posted callbacks run on the main thread in the order they were posted.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Exposes a local DownloadTaskHolder over Binder. Every getter reads the task at the moment of the
     * call, so changes made to the task after wrapping are seen by the remote side.
     */
    public static DownloadAidlTask wrapDownloadTask(final DownloadTaskHolder task){
        if(task == null){
            return null;
        }

        return new DownloadAidlTask.Stub() {
            @Override
            public DownloadInfo getDownloadInfo() throws RemoteException {
                return task.getDownloadInfo();
            }

            @Override
            public ChunkCntAidlCalculator getChunkCntCalculator() throws RemoteException {
                return wrapIntProvider(task.getChunkCntCalculator());
            }

            @Override
            public IDownloadAidlListener getSingleListener(int taskType) throws RemoteException {
                // The main-thread flag is true for every listener type except SUB. For taskType
                // equal to SUB.ordinal() the comparison gives false, so that listener runs inline
                // on the Binder thread, while MAIN and NOTIFICATION listeners are posted to the
                // main looper.
                return wrapDownloadListener(task.getListener(TaskIndex.of(taskType)), taskType != ListenerType.SUB.ordinal());
            }

            @Override
            public int getListenerCount(int taskType) throws RemoteException {
                // The listener type crosses Binder as a plain int ordinal and is turned back into
                // the task's own index type by TaskIndex.of before the lookup.
                return task.getListenerCount(TaskIndex.of(taskType));
            }

            @Override
            public IDownloadAidlListener getListener(int taskType, int index) throws RemoteException {
                return wrapDownloadListener(task.getListenerAt(TaskIndex.of(taskType), index), taskType != ListenerType.SUB.ordinal());
            }

            @Override
            public CallbackAidl getCallback() throws RemoteException {
                return wrapCallback(task.getCallback());
            }

            @Override
            public InfoFilterAidl getInfoFilter() throws RemoteException {
                return wrapInfoFilter(task.getInfoFilter());
            }

            @Override
            public DownloadAidlInterceptor getInterceptor() throws RemoteException {
                return wrapBooleanProvider(task.getChunkStrategy());
            }

            @Override
            public DownloadAidlDepend getDepend() throws RemoteException {
                return wrapResultCallback(task.getSpeedStrategy());
            }

            @Override
            public IDownloadAidlMonitorDepend getMonitorDepend() throws RemoteException {
                return wrapJsonConfig(task.getHeaderProvider());
            }

            @Override
            public ForbiddenHandler getForbiddenHandler() throws RemoteException {
                return wrapChecker(task.getConnectionFactory());
            }

            @Override
            public SpeedProviderAidl getSpeedProvider() throws RemoteException {
                return wrapSpeedProvider(task.getSpeedProvider());
            }

            @Override
            public DiskSpaceHandler getDiskSpaceHandler() throws RemoteException {
                return wrapStorageChecker(task.getNotifier());
            }

            @Override
            public DownloadAidlFileProvider getFileProvider() throws RemoteException {
                return wrapUriResolver(task.getCacheStore());
            }

            @Override
            public int getCompleteHandlerCount() throws RemoteException {
                // This count and getCompleteHandler(index) together let the remote side iterate
                // the list. An index outside 0..count-1 goes straight to
                // task.getInterceptorAt(index).
                return task.getInterceptors().size();
            }

            @Override
            public DownloadCompleteHandler getCompleteHandler(int index) throws RemoteException {
                // A null entry in the task's list becomes a null handler, which bindInterceptors
                // on the receiving side skips.
                return wrapInterceptor(task.getInterceptorAt(index));
            }
        };
    }

    // When isMainThread is set, every callback is posted to the main looper.
    public static IDownloadAidlListener wrapDownloadListener(final DownloadEventListener delegate, final boolean isMainThread){
        if(delegate == null){
            return null;
        }
        return new IDownloadAidlListener.Stub() {
            @Override
            public int getCallbackId() throws RemoteException {
                // The id is the local delegate's hashCode, so two wrappers around the same
                // listener report the same id. bindListeners keys its SparseArray on this value,
                // so such wrappers collapse into one entry.
                return delegate.hashCode();
            }

            @Override
            public void onPrepare(final DownloadInfo info) throws RemoteException {
                // Every callback below follows one pattern: the Runnable is built first, then
                // either posted, which returns to the remote caller at once while the delegate
                // runs later on the main thread, or run inline, which keeps the Binder thread
                // blocked until the delegate returns.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        delegate.onPrepare(info);
                    }
                };

                if(isMainThread){
                    mainHandler.post(runnable);
                }else {
                    runnable.run();
                }
            }

            @Override
            public void onPause(final DownloadInfo info) throws RemoteException {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        delegate.onPause(info);
                    }
                };

                if(isMainThread){
                    mainHandler.post(runnable);
                }else {
                    runnable.run();
                }
            }

            @Override
            public void onStart(final DownloadInfo info) throws RemoteException {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        delegate.onStart(info);
                    }
                };

                if(isMainThread){
                    mainHandler.post(runnable);
                }else {
                    runnable.run();
                }
            }

            @Override
            public void onProgress(final DownloadInfo info) throws RemoteException {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        delegate.onProgress(info);
                    }
                };

                if(isMainThread){
                    mainHandler.post(runnable);
                }else {
                    runnable.run();
                }
            }

            @Override
            public void onWaiting(final DownloadInfo info) throws RemoteException {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The remote onWaiting is delivered as the local onFirstStart.
                        // unwrapDownloadListener maps onFirstStart back to onWaiting, so a wrap
                        // and unwrap round trip reaches the same method.
                        delegate.onFirstStart(info);
                    }
                };

                if(isMainThread){
                    mainHandler.post(runnable);
                }else {
                    runnable.run();
                }
            }

            @Override
            public void onError(final DownloadInfo info, final BaseException e) throws RemoteException {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        delegate.onFailed(info, e);
                    }
                };

                if(isMainThread){
                    mainHandler.post(runnable);
                }else {
                    runnable.run();
                }
            }

            @Override
            public void onCompleted(final DownloadInfo info) throws RemoteException {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The remote onCompleted is delivered as the local onFirstSuccess,
                        // mirroring unwrapDownloadListener, which sends onFirstSuccess as
                        // onCompleted.
                        delegate.onFirstSuccess(info);
                    }
                };

                if(isMainThread){
                    mainHandler.post(runnable);
                }else {
                    runnable.run();
                }
            }

            @Override
            public void onSuccess(final DownloadInfo info) throws RemoteException {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        delegate.onSuccess(info);
                    }
                };

                if(isMainThread){
                    mainHandler.post(runnable);
                }else {
                    runnable.run();
                }
            }

            @Override
            public void onRetry(final DownloadInfo info) throws RemoteException {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The remote onRetry carries no exception, so the local listener always
                        // receives null for it.
                        delegate.onRetry(info, null);
                    }
                };

                if(isMainThread){
                    mainHandler.post(runnable);
                }else {
                    runnable.run();
                }
            }

            @Override
            public void onWarning(final DownloadInfo info, final BaseException e) throws RemoteException {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The remote onWarning is delivered as the local onRetryDelay, with its
                        // exception passed through unchanged.
                        delegate.onRetryDelay(info, e);
                    }
                };

                if(isMainThread){
                    mainHandler.post(runnable);
                }else {
                    runnable.run();
                }
            }

            @Override
            public void onCancel(final DownloadInfo info, final BaseException e) throws RemoteException {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The exception is not passed on because the local onCanceled takes only
                        // the info. The unwrapping side sends null here anyway.
                        delegate.onCanceled(info);
                    }
                };

                if(isMainThread){
                    mainHandler.post(runnable);
                }else {
                    runnable.run();
                }
            }

            @Override
            public void onFinish(final DownloadInfo info) throws RemoteException {
                // onFinish reaches the delegate only when it implements DownloadInfoListener. For
                // any other listener the call is dropped without error. Listeners built by
                // unwrapDownloadListener always implement it, so they keep this event after a
                // round trip.
                if(delegate instanceof DownloadInfoListener) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            ((DownloadInfoListener) delegate).onDownloadEvent(info);
                        }
                    };

                    if (isMainThread) {
                        mainHandler.post(runnable);
                    } else {
                        runnable.run();
                    }
                }
            }
        };
    }

    /**
     * Each method calls the delegate directly on the Binder thread that receives the call, with no
     * thread switch. Results are returned to the remote caller unchanged.
     */
    public static CallbackAidl wrapCallback(final Callback delegate){
        if(delegate == null){
            return null;
        }
        return new CallbackAidl.Stub() {
            @Override
            public void onEvent(int code, DownloadInfo info, String url, String label) throws RemoteException {
                delegate.onEvent(code, info, url,label);
            }

            @Override
            public boolean intercept(boolean backup) throws RemoteException {
                return delegate.intercept(backup);
            }

            @Override
            public String getName() throws RemoteException {
                return delegate.getName();
            }
        };
    }

    public static InfoFilterAidl wrapInfoFilter(final InfoFilter delegate){
        if(delegate == null){
            return null;
        }
        return new InfoFilterAidl.Stub() {
            @Override
            public boolean filter(DownloadInfo info) throws RemoteException {
                return delegate.filter(info);
            }

            @Override
            public boolean filterOnResume(DownloadInfo info) throws RemoteException {
                return delegate.filterOnResume(info);
            }

            @Override
            public boolean filterOnRetry(DownloadInfo info) throws RemoteException {
                return delegate.filterOnRetry(info);
            }
        };
    }

    public static SpeedProviderAidl wrapSpeedProvider(final SpeedProvider delegate){
        if(delegate == null){
            return null;
        }
        return new SpeedProviderAidl.Stub() {
            @Override
            public long getSpeed(int connectedCount, int processingChunkCount) throws RemoteException {
                return delegate.getSpeed(connectedCount, processingChunkCount);
            }
        };
    }

    public static ForbiddenHandler wrapChecker(final ForbiddenFilter delegate){
        if(delegate == null){
            return null;
        }
        return new ForbiddenHandler.Stub() {
            @Override
            public boolean checkForbidden(ForbiddenCallback callback) throws RemoteException {
                // The remote callback is converted with wrapStringListCallback, so the local
                // filter can report forbidden URLs and query state back in the caller's process
                // while accept runs.
                return delegate.accept(wrapStringListCallback(callback));
            }
        };
    }

    public static DownloadAidlFileProvider wrapUriResolver(final UriResolver delegate){
        if(delegate == null){
            return null;
        }
        return new DownloadAidlFileProvider.Stub() {
            @Override
            public Uri getFileUri(String path, String label) throws RemoteException {
                return delegate.resolveUri(path,label);
            }
        };
    }

    public static ForbiddenListener wrapStringListCallback(final ForbiddenCallback delegate){
        if(delegate == null){
            return null;
        }
        return new ForbiddenListener() {
            @Override
            public void setForbiddenUrls(List<String> urls) {
                // A failed remote call is only logged, so the local side cannot tell whether the
                // URL list was delivered.
                try {
                    delegate.onForbiddenUrls(urls);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean isForbidden() {
                try {
                    return delegate.isForbidden();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // If the remote process cannot be reached, the URL is reported as not forbidden.
                return false;
            }
        };
    }

    public static DiskSpaceHandler wrapStorageChecker(final DiskSpaceChecker delegate){
        if(delegate == null){
            return null;
        }
        return new DiskSpaceHandler.Stub() {
            @Override
            public boolean checkSpace(long remainSize, long necessarySize, DiskSpaceCallback callback) throws RemoteException {
                // The remote completion callback is converted into a local one with
                // wrapVoidCallback. A null callback stays null.
                return delegate.checkSpace(remainSize, necessarySize, wrapVoidCallback(callback));
            }
        };
    }

    public static DiskSpaceLocalCallback wrapVoidCallback(final DiskSpaceCallback callback){
        if(callback == null){
            return null;
        }
        return new DiskSpaceLocalCallback() {
            @Override
            public void onComplete() {
                try {
                    // A failed notification is logged and dropped, so the local checker carries on
                    // as if the remote side had been told.
                    callback.onComplete();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    public static DownloadAidlDepend wrapResultCallback(final LegacyErrorCallback delegate){
        if(delegate == null){
            return null;
        }
        return new DownloadAidlDepend.Stub() {
            @Override
            public void handleDownloadError(DownloadInfo info, BaseException e, int responseCode) throws RemoteException {
                delegate.onFailure(info, e, responseCode);
            }
        };
    }

    public static IDownloadAidlMonitorDepend wrapJsonConfig(final JsonSerializable delegate){
        if(delegate == null){
            return null;
        }

        return new IDownloadAidlMonitorDepend.Stub() {
            @Override
            public void setMonitorInfo(String obj) throws RemoteException {
                // Null or empty text returns without touching the delegate. Text that fails to
                // parse is logged and the delegate is not called.
                if(TextUtils.isEmpty(obj)){
                    return;
                }
                try {
                    // The JSON object travels across Binder as text, as produced by
                    // unwrapJsonConfig's fillJson, and is parsed back here before the delegate
                    // fills it.
                    JSONObject jsonObject = new JSONObject(obj);
                    delegate.fillJson(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String getMonitorInfo() throws RemoteException {
                return delegate.toJsonString();
            }

            @Override
            public int[] getMonitorCodes() throws RemoteException {
                // Codes are available only when the delegate implements JsonSerializableArray,
                // otherwise the remote side receives null. unwrapJsonConfig always returns a
                // JsonSerializableArray, so a round-tripped delegate keeps its codes.
                if(delegate instanceof JsonSerializableArray){
                    return ((JsonSerializableArray)delegate).getCodes();
                }
                return null;
            }
        };
    }

    public static ChunkCntAidlCalculator wrapIntProvider(final ChunkCntCalculator delegate){
        if(delegate == null){
            return null;
        }
        return new ChunkCntAidlCalculator.Stub() {
            @Override
            public int calculateChunkCount(long total) throws RemoteException {
                return delegate.calculateChunkCount(total);
            }
        };
    }

    public static DownloadAidlInterceptor wrapBooleanProvider(final EnabledCheck delegate){
        if(delegate == null){
            return null;
        }
        return new DownloadAidlInterceptor.Stub() {
            @Override
            public boolean shouldIntercept() throws RemoteException {
                // The Binder method shouldIntercept is answered by the local isEnabled, and
                // unwrapBooleanProvider maps it back the same way.
                return delegate.isEnabled();
            }
        };
    }



    /**
     * Rebuilds a local DownloadTaskHolder from its remote form. Any RemoteException at any step abandons
     * the whole rebuild and returns null, never a partly filled task. Each unwrapped component
     * forwards calls to the remote process for as long as the task lives.
     */
    public static DownloadTaskHolder unwrapDownloadTask(DownloadAidlTask aidl){
        if(aidl == null){
            return null;
        }
        try {
            // The task is built around the remote DownloadInfo. Each getter below is a separate
            // Binder call, so a RemoteException from any of them jumps to the catch and no task is
            // returned.
            DownloadTaskHolder downloadTask = new DownloadTaskHolder(aidl.getDownloadInfo());

            // The setters return the holder, which allows this chain. Each component is unwrapped
            // independently, so a null remote component simply leaves that slot null on the local
            // task.
            downloadTask.setChunkCntCalculator(unwrapIntProvider(aidl.getChunkCntCalculator()))
                    .setCallback(unwrapRemoteCallback(aidl.getCallback()))
                    .setChunkStrategy(unwrapBooleanProvider(aidl.getInterceptor()))
                    .setSpeedStrategy(unwrapResultCallback(aidl.getDepend()))
                    .setHeaderProvider(unwrapJsonConfig(aidl.getMonitorDepend()))
                    .setConnectionFactory(unwrapChecker(aidl.getForbiddenHandler()))
                    .setNotifier(unwrapStorageChecker(aidl.getDiskSpaceHandler()))
                    .setCacheStore(unwrapUriResolver(aidl.getFileProvider()))
                    .setInfoFilter(unwrapInfoFilter(aidl.getInfoFilter()))
                    .setSpeedProvider(unwrapSpeedProvider(aidl.getSpeedProvider()));

            // Single listeners are read for each type and stored under the local proxy object's
            // hashCode. The listener lists read by bindListeners are keyed by getCallbackId
            // instead.
            IDownloadAidlListener mainListener = aidl.getSingleListener(ListenerType.MAIN.ordinal());
            if(mainListener != null){
                downloadTask.putMainListener(mainListener.hashCode(), unwrapDownloadListener(mainListener));
            }

            IDownloadAidlListener subListener = aidl.getSingleListener(ListenerType.SUB.ordinal());
            if(subListener != null){
                downloadTask.putSubListener(subListener.hashCode(), unwrapDownloadListener(subListener));
            }

            IDownloadAidlListener notificationListener = aidl.getSingleListener(ListenerType.NOTIFICATION.ordinal());
            if(notificationListener != null) {
                downloadTask.putNotificationListener(notificationListener.hashCode(), unwrapDownloadListener(notificationListener));
            }

            // The per-type lists and the interceptors are read after the single listeners. Their
            // Binder calls can also throw, which discards the whole task through the same catch.
            bindListeners(downloadTask, aidl, ListenerType.MAIN);
            bindListeners(downloadTask, aidl, ListenerType.SUB);
            bindListeners(downloadTask, aidl, ListenerType.NOTIFICATION);
            bindInterceptors(downloadTask, aidl);
            return downloadTask;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void bindListeners(DownloadTaskHolder downloadTask, DownloadAidlTask aidl, ListenerType type) throws RemoteException {
        SparseArray<DownloadEventListener> listeners = new SparseArray<>();
        // The count is fetched from the remote side on every pass. For three listeners that means
        // four getListenerCount calls, three getListener calls and three getCallbackId calls.
        for(int i=0; i< aidl.getListenerCount(type.ordinal()); i++){
            IDownloadAidlListener listener = aidl.getListener(type.ordinal(), i);
            if(listener != null){
                // Entries are keyed by the id reported from the remote side. Two remote wrappers
                // around the same delegate share an id, so the later one overwrites the earlier in
                // the array. Null entries are skipped.
                listeners.put(listener.getCallbackId(), unwrapDownloadListener(listener));
            }
        }

        // The array is handed over even when it is empty, so every type gets a call to
        // setListenersByType.
        downloadTask.setListenersByType(listeners, type);
    }

    private static void bindInterceptors(DownloadTaskHolder downloadTask, DownloadAidlTask aidl) throws RemoteException {
        // As in bindListeners, the count is fetched on every pass. Null handlers are skipped, so
        // the local interceptor list can be shorter than the remote count.
        for(int i=0; i< aidl.getCompleteHandlerCount(); i++){
            DownloadCompleteHandler handler = aidl.getCompleteHandler(i);
            if(handler != null) {
                downloadTask.addInterceptor(unwrapInterceptor(handler));
            }
        }
    }

    /**
     * If the remote process fails, onEvent is dropped, intercept answers false and getName returns
     * null, each after logging.
     */
    public static Callback unwrapRemoteCallback(final CallbackAidl delegate){
        if(delegate == null){
            return null;
        }

        return new Callback() {
            @Override
            public void onEvent(int code, DownloadInfo info, String url, String label) {
                try {
                    delegate.onEvent(code, info, url,label);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean intercept(boolean backup) {
                try {
                    return delegate.intercept(backup);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public String getName() {
                try {
                    return delegate.getName();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
    }

    /**
     * Returns a DownloadInfoListener so that onDownloadEvent can reach the remote onFinish. The
     * remaining methods reverse the name mapping used in wrapDownloadListener. Each Binder failure
     * is logged and the event is lost.
     */
    public static DownloadEventListener unwrapDownloadListener(final IDownloadAidlListener delegate){
        if(delegate == null){
            return null;
        }
        return new DownloadInfoListener() {
            @Override
            public void onDownloadEvent(DownloadInfo info) {
                try {
                    delegate.onFinish(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPrepare(DownloadInfo info) {
                try {
                    delegate.onPrepare(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPause(DownloadInfo info) {
                try {
                    delegate.onPause(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart(DownloadInfo info) {
                try {
                    delegate.onStart(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(DownloadInfo info) {
                try {
                    delegate.onProgress(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFirstStart(DownloadInfo info) {
                try {
                    delegate.onWaiting(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(DownloadInfo info, BaseException ex) {
                try {
                    delegate.onError(info, ex);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFirstSuccess(DownloadInfo info) {
                try {
                    delegate.onCompleted(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(DownloadInfo info) {
                try {
                    delegate.onSuccess(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRetry(DownloadInfo info, BaseException ex) {
                try {
                    // The exception is dropped because the remote onRetry takes only the info.
                    delegate.onRetry(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRetryDelay(DownloadInfo info, BaseException ex) {
                try {
                    delegate.onWarning(info, ex);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCanceled(DownloadInfo info) {
                try {
                    // The local cancel has no exception to send, so null is passed.
                    delegate.onCancel(info, null);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    public static SpeedProvider unwrapSpeedProvider(final SpeedProviderAidl delegate){
        if(delegate == null){
            return null;
        }
        return new SpeedProvider() {
            @Override
            public long getSpeed(int connectedCount, int processingChunkCount) {
                try {
                    return delegate.getSpeed(connectedCount, processingChunkCount);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // A failed remote call is reported as a speed of 0.
                return 0;
            }
        };
    }

    public static UriResolver unwrapUriResolver(final DownloadAidlFileProvider delegate){
        if(delegate == null){
            return null;
        }
        return new UriResolver() {
            @Override
            public Uri resolveUri(String path, String label) {
                try {
                    return delegate.getFileUri(path, label);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // A failed remote call yields a null Uri.
                return null;
            }
        };
    }

    public static EnabledCheck unwrapBooleanProvider(final DownloadAidlInterceptor delegate){
        if(delegate == null){
            return null;
        }
        return new EnabledCheck() {
            @Override
            public boolean isEnabled() {
                try {
                    return delegate.shouldIntercept();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // A failed remote call reads as disabled.
                return false;
            }
        };
    }

    public static DiskSpaceChecker unwrapStorageChecker(final DiskSpaceHandler delegate){
        if(delegate == null){
            return null;
        }

        return new DiskSpaceChecker() {
            @Override
            public boolean checkSpace(long remainSize, long necessarySize, DiskSpaceLocalCallback callback) {
                try {
                    // The local callback is turned into a Stub with unwrapVoidCallback so the
                    // remote checker can call back into this process. A failed call answers false.
                    return delegate.checkSpace(remainSize, necessarySize, unwrapVoidCallback(callback));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return false;
            }
        };
    }

    public static DiskSpaceCallback unwrapVoidCallback(final DiskSpaceLocalCallback delegate){
        if(delegate == null){
            return null;
        }

        // The remote side calls onComplete on this Stub, so the local callback runs on a Binder
        // thread of this process.
        return new DiskSpaceCallback.Stub() {
            @Override
            public void onComplete() throws RemoteException {
                delegate.onComplete();
            }
        };
    }

    public static ForbiddenFilter unwrapChecker(final ForbiddenHandler delegate){
        if(delegate == null){
            return null;
        }

        return new ForbiddenFilter() {
            @Override
            public boolean accept(ForbiddenListener callback) {
                try {
                    // The local listener is exposed as a Stub so the remote filter can push URLs
                    // and query state back here. A failed call answers false.
                    return delegate.checkForbidden(unwrapStringListCallback(callback));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return false;
            }
        };
    }

    public static ForbiddenCallback unwrapStringListCallback(final ForbiddenListener delegate){
        if(delegate == null){
            return null;
        }

        return new ForbiddenCallback.Stub() {
            @Override
            public void onForbiddenUrls(List<String> urls) throws RemoteException {
                delegate.setForbiddenUrls(urls);
            }

            @Override
            public boolean isForbidden() throws RemoteException {
                return delegate.isForbidden();
            }
        };
    }

    public static LegacyErrorCallback unwrapResultCallback(final DownloadAidlDepend delegate){
        if(delegate == null){
            return null;
        }
        return new LegacyErrorCallback() {
            @Override
            public void onFailure(DownloadInfo info, BaseException e, int responseCode) {
                // A null info returns without any remote call.
                if(info == null){
                    return;
                }
                try {
                    delegate.handleDownloadError(info, e, responseCode);
                } catch (RemoteException e1) {
                    e1.printStackTrace();
                }
            }
        };
    }

    public static JsonSerializable unwrapJsonConfig(final IDownloadAidlMonitorDepend delegate){
        if(delegate == null){
            return null;
        }

        return new JsonSerializableArray() {
            @Override
            public void fillJson(JSONObject obj) {
                // A null object is ignored. Otherwise the object is sent as its string form, which
                // wrapJsonConfig parses back into a JSONObject.
                if(obj == null){
                    return;
                }
                try {
                    delegate.setMonitorInfo(obj.toString());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String toJsonString() {
                try {
                    return delegate.getMonitorInfo();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // A failure yields an empty string here but null from getCodes.
                return "";
            }

            @Override
            public int[] getCodes() {
                try {
                    return delegate.getMonitorCodes();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
    }

    public static ChunkCntCalculator unwrapIntProvider(final ChunkCntAidlCalculator delegate){
        if(delegate == null){
            return null;
        }
        return new ChunkCntCalculator() {
            @Override
            public int calculateChunkCount(long total) {
                try {
                    return delegate.calculateChunkCount(total);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // A failed remote call yields a chunk count of 0.
                return 0;
            }
        };
    }

    public static DownloadCompleteHandler wrapInterceptor(final DownloadCallback callback){
        if(callback == null){
            return null;
        }

        return new DownloadCompleteHandler.Stub() {
            @Override
            public void handleComplete(DownloadInfo info) throws RemoteException {
                // The Binder method handleComplete runs the local onFailed. Its BaseException is
                // rethrown as the unchecked IllegalArgumentException because this method can
                // declare only RemoteException.
                try {
                    callback.onFailed(info);
                } catch (BaseException e) {
                    throw new IllegalArgumentException(e);
                }
            }

            @Override
            public boolean shouldIntercept(DownloadInfo info) throws RemoteException {
                // The Binder method shouldIntercept is answered by the local shouldRetry.
                return callback.shouldRetry(info);
            }
        };
    }

    public static DownloadCallback unwrapInterceptor(final DownloadCompleteHandler delegate){
        if(delegate == null){
            return null;
        }

        return new DownloadCallback() {
            @Override
            public void onFailed(DownloadInfo info) throws BaseException {
                try {
                    delegate.handleComplete(info);
                } catch (RemoteException e) {
                    // Unlike the other unwrappers, a Binder failure here is not swallowed. It
                    // reaches the local caller as a BaseException with the RemoteException as its
                    // cause.
                    throw new BaseException(1008, e);
                }
            }

            @Override
            public boolean shouldRetry(DownloadInfo info) {
                try {
                    return delegate.shouldIntercept(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // A failed remote call answers false, so no retry is requested.
                return false;
            }
        };
    }

    public static PairCallbackAidl wrapPairCallback(final PairCallback task){
        if(task == null){
            return null;
        }
        return new PairCallbackAidl.Stub() {
            @Override
            public void onCallback(int key, int value) {
                // The local callback runs directly on the Binder thread that received the call.
                task.onCallback(key, value);
            }
        };
    }

    public static PairCallback unwrapPairCallback(final PairCallbackAidl task){
        if(task == null){
            return null;
        }
        return new PairCallback() {
            @Override
            public void onCallback(int key, int value) {
                try {
                    task.onCallback(key, value);
                } catch (RemoteException e) {
                    // A failed remote call is logged and the key and value pair is lost.
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Each of the three filters answers false when the remote call fails, so a broken connection
     * never filters a download.
     */
    public static InfoFilter unwrapInfoFilter(final InfoFilterAidl infoFilterAidl){
        if(infoFilterAidl == null){
            return null;
        }

        return new InfoFilter() {
            @Override
            public boolean filter(DownloadInfo downloadInfo) {
                try {
                    return infoFilterAidl.filter(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public boolean filterOnResume(DownloadInfo downloadInfo) {
                try {
                    return infoFilterAidl.filterOnResume(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public boolean filterOnRetry(DownloadInfo downloadInfo) {
                try {
                    return infoFilterAidl.filterOnRetry(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return false;
            }
        };
    }

}
