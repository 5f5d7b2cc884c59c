package com.ss.android.socialbase.downloader.ipc;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.model.Header;

import java.util.List;

/**
 * Process checks of the downloader and two tests on failed requests.
 */
public class IpcUtils {

    /**
     * Null means not known yet. Only initMultiProcess sets it; volatile lets any thread see the
     * result without a lock.
     */
    private static volatile Boolean mainProcess;

    /**
     * The main process is the one named after the package; unknown (no context yet) counts as main.
     */
    public static boolean isMainProcess() {
        Boolean cached = mainProcess;
        if (cached != null) {
            return cached;
        }
        Context context = DownloadComponentManager.getAppContext();
        if (context == null) {
            // Nothing is cached here, so a later call made once a context exists still runs the
            // check.
            return true;
        }
        initMultiProcess(context);
        // initMultiProcess always sets a non-null value, so the unboxing here cannot meet null.
        return mainProcess;
    }

    /**
     * Downloads run in another process only when a ComponentProvider for it was set.
     */
    public static boolean isMultiProcess() {
        return DownloadComponentManager.isMultiProcSupported();
    }

    /**
     * Finds this process's name and records whether it is the main one.
     */
    public static void initMultiProcess(Context context) {
        String processName = null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    processName = info.processName;
                    break;
                }
            }
        }
        // When no running process matches this pid, or the ActivityManager gives nothing, the
        // process counts as main.
        mainProcess = processName == null || processName.equals(context.getPackageName());
    }

    /**
     * A cached copy answered 304 (not modified): the request is not tried on another library.
     */
    public static boolean isNoRetryError(Throwable e) {
        // Only the message text is tested; a null exception or a null message gives false.
        return e != null && e.getMessage() != null && e.getMessage().contains("304");
    }

    public static boolean hasHeaders(List<Header> headers) {
        return headers != null && !headers.isEmpty();
    }
}
