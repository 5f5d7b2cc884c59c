package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download;

import android.content.Context;
import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.obraren.sceneadsdk.base.utils.device.DeviceUtils2;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AdReportListener;

/**
 * 直客应用下载（FileDownloader）。下载事件转给监听：
 * report 开始，reportWithValue 进度（百分比、速度KB/s），reportClose 完成，reportClick 失败，reportError 暂停。
 * 预下载静默进行，失败时在任务上打 {@link #TAG_PRE_DOWNLOAD_FAIL} 标记。
 */
public class ZhikeDownloadHelper {

    private static final String TAG = "ZhikeDownloadHelper";

    /** 预下载失败的任务在这个 tag 上有值 */
    public static final int TAG_PRE_DOWNLOAD_FAIL = 999;

    private static volatile ZhikeDownloadHelper instance;

    /**
     * Static, but only the constructor sets it. Until getInstance has run once, the static queries
     * below see null and return an invalid status or 0.
     */
    private static String rootPath;

    /**
     * Live tasks keyed by URL. Starting the same URL again replaces the entry. Entries leave on
     * completion, error or the end of a pre-download, but stay while paused, so pause and status
     * reuse the same task object.
     */
    private static final Map<String, BaseDownloadTask> tasks = new ConcurrentHashMap<>();

    private final Context appContext;

    /**
     * Copy-on-write, so the callbacks can iterate while listeners are being added.
     */
    private final List<AdReportListener> downloadListeners = new CopyOnWriteArrayList<>();

    public static ZhikeDownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ZhikeDownloadHelper.class) {
                if (instance == null) {
                    instance = new ZhikeDownloadHelper(context);
                }
            }
        }
        return instance;
    }

    private ZhikeDownloadHelper(Context context) {
        // Uses the application context so the singleton never holds an activity.
        appContext = context.getApplicationContext();
        FileDownloader.setup(appContext);
        // External app storage can be unavailable; the internal files directory is the fallback.
        File dir = appContext.getExternalFilesDir("zhike_download");
        if (dir == null) {
            dir = new File(appContext.getFilesDir(), "zhike_download");
        }
        rootPath = dir.getAbsolutePath();
    }

    public void addDownloadListener(AdReportListener listener) {
        if (listener != null && !downloadListeners.contains(listener)) {
            downloadListeners.add(listener);
        }
    }

    /**
     * An empty URL is ignored. Callbacks go to downloadListener, with progress at most every 500
     * ms and up to 3 automatic retries.
     */
    public void startDownload(String url, String appName, boolean wifiRequired) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LogUtils.logi(TAG, "startDownload " + appName + " : " + url);
        BaseDownloadTask task = FileDownloader.getImpl()
                .create(url)
                .setPath(getFilePath(url))
                .setWifiRequired(wifiRequired)
                .setCallbackProgressMinInterval(500)
                .setAutoRetryTimes(3)
                .setListener(downloadListener);
        tasks.put(url, task);
        task.start();
    }

    /**
     * Wi-Fi only, with no progress callbacks. The package name is kept as the task tag.
     */
    public void preDownload(String url, String packageName, BaseDownloadTask.FinishListener finishListener) {
        LogUtils.logi(TAG, "preDownload " + packageName + " : " + url);
        BaseDownloadTask task = FileDownloader.getImpl()
                .create(url)
                .setPath(getFilePath(url))
                .setTag(packageName)
                .setWifiRequired(true)
                .setCallbackProgressIgnored()
                .setListener(preDownloadListener)
                // 先于调用方的监听执行，调用方据此判断成败
                .addFinishListener(new BaseDownloadTask.FinishListener() {
                    @Override
                    public void over(BaseDownloadTask task) {
                        // Removes itself first so that, if the task is started again, this
                        // listener does not run a second time.
                        task.removeFinishListener(this);
                        tasks.remove(task.getUrl());
                        if (task.getStatus() != FileDownloadStatus.completed) {
                            // Stores the final non-completed status under the failure key. A
                            // caller's listener reads it with getTag(TAG_PRE_DOWNLOAD_FAIL) and
                            // gets null on success.
                            task.setTag(TAG_PRE_DOWNLOAD_FAIL, task.getStatus());
                        }
                    }
                })
                .addFinishListener(finishListener);
        tasks.put(url, task);
        task.start();
    }

    /**
     * Without a live task, this pauses by the id FileDownloader derives from the URL and path.
     * That still reaches a download this helper no longer tracks.
     */
    public void pause(String url) {
        BaseDownloadTask task = tasks.get(url);
        if (task != null) {
            task.pause();
        } else if (rootPath != null) {
            FileDownloader.getImpl().pause(getDownloadId(url));
        }
    }

    public static String getFilePath(String url) {
        // The file name is the MD5 of the URL, so one URL always maps to the same file and
        // therefore the same download id.
        return rootPath + File.separator + FileDownloadUtils.md5(url) + ".apk";
    }

    public static int getDownloadId(String url) {
        return FileDownloadUtils.generateId(url, getFilePath(url));
    }

    /**
     * Prefers the live task; otherwise it asks FileDownloader's stored record for the same URL and
     * path.
     */
    public static int getStatus(String url) {
        BaseDownloadTask task = tasks.get(url);
        if (task != null) {
            return task.getStatus();
        }
        if (rootPath == null) {
            return FileDownloadStatus.INVALID_STATUS;
        }
        return FileDownloader.getImpl().getStatus(url, getFilePath(url));
    }

    public static long getTotalBytes(String url) {
        BaseDownloadTask task = tasks.get(url);
        if (task != null) {
            return task.getLargeFileTotalBytes();
        }
        return rootPath == null ? 0 : FileDownloader.getImpl().getTotal(getDownloadId(url));
    }

    public static long getSoFarBytes(String url) {
        BaseDownloadTask task = tasks.get(url);
        if (task != null) {
            return task.getLargeFileSoFarBytes();
        }
        return rootPath == null ? 0 : FileDownloader.getImpl().getSoFar(getDownloadId(url));
    }

    public static int getProgress(String url) {
        return percent(getSoFarBytes(url), getTotalBytes(url));
    }

    public static boolean isDownloaded(String url) {
        if (rootPath == null || TextUtils.isEmpty(url)) {
            return false;
        }
        // FileDownloader 下载到临时文件，完成后才改成目标文件名
        File file = new File(getFilePath(url));
        return file.exists() && file.isFile();
    }

    /**
     * Example: 512 of 2048 bytes gives 25. An unknown or zero total gives 0 instead of dividing by
     * zero. soFar * 100 fits in a long for any real file size.
     */
    private static int percent(long soFar, long total) {
        if (total <= 0) {
            return 0;
        }
        return (int) (soFar * 100 / total);
    }

    private final FileDownloadListener downloadListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void started(BaseDownloadTask task) {
            for (AdReportListener listener : downloadListeners) {
                listener.report(task.getUrl());
            }
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Uses the large-file byte counts, because the int parameters cannot hold sizes past 2
            // GB.
            int percent = percent(task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes());
            for (AdReportListener listener : downloadListeners) {
                listener.reportWithValue(task.getUrl(), percent, task.getSpeed());
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // Removed before installing, so later status queries fall through to FileDownloader's
            // record.
            tasks.remove(task.getUrl());
            LogUtils.logi(TAG, "download completed : " + task.getPath());
            // The install is launched right after completion, before the listeners hear about it.
            DeviceUtils2.installApk(appContext, new File(task.getPath()));
            for (AdReportListener listener : downloadListeners) {
                listener.reportClose(task.getUrl());
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Paused tasks stay in the map, so getStatus and pause keep using the same task.
            for (AdReportListener listener : downloadListeners) {
                listener.reportError(task.getUrl());
            }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            tasks.remove(task.getUrl());
            LogUtils.loge(TAG, e);
            for (AdReportListener listener : downloadListeners) {
                listener.reportClick(task.getUrl());
            }
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            // 同一任务已在下载
        }
    };

    private final FileDownloadListener preDownloadListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void completed(BaseDownloadTask task) {
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            // Pre-download errors are only logged here. The failure status reaches callers through
            // the finish-listener tag.
            LogUtils.loge(TAG, e);
        }

        @Override
        protected void warn(BaseDownloadTask task) {
        }
    };
}
