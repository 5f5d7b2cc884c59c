/*
 * Downloads video files with FileDownloader into a video_cache folder under the application cache
 * dir. Each file is named with an encoded form of its URL plus the URL's extension. downloadVideo
 * creates and starts a task and records it in pendingTasks. pauseAll pauses running tasks, saves
 * each one's URL, file name and first finish listener, and clears pendingTasks. resumeAll starts
 * each saved entry again through downloadVideo and clears the saved list. These three methods are
 * static synchronized, so they share one class lock over both lists.
 */
package unnamed;

import android.text.TextUtils;

import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.DownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class VideoDownloader {
    private static final String cacheRootName = "xmscenesdk_zhike_video_cache";
    private static final String videoCacheDirName = "video_cache";
    /**
     * Every task started since the last pauseAll, including finished ones; pauseAll acts only on
     * those still running.
     */
    private static final List<BaseDownloadTask> pendingTasks = new ArrayList<>();
    /**
     * Snapshots of paused downloads, kept until resumeAll starts them again.
     */
    private static final List<CachedTask> pausedTasks = new ArrayList<>();

    static String getCacheRootDir() {
        return SceneAdSdk.getApplication().getCacheDir().getAbsolutePath();
    }

    static String getVideoCacheDir() {
        return getCacheRootDir() + File.separator + videoCacheDirName;
    }

    static String getVideoFilePath(String fileName) {
        return getVideoCacheDir() + File.separator + fileName;
    }

    /**
     * Empty or null input gives null. The URL must contain a '.', because with none lastIndexOf
     * returns -1 and substring throws StringIndexOutOfBoundsException. For example, ".../clip.mp4"
     * keeps ".mp4" as the extension.
     */
    static String buildFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int extIndex = url.lastIndexOf(".");
        String ext = url.substring(extIndex);
        return EncodeUtils.encode(url) + ext;
    }

    static String getVideoPath(String url)  {
        return getVideoFilePath(VideoDownloader.buildFileName(url));
    }

    /**
     * Tasks that are not running are dropped from tracking with no snapshot, so resumeAll never
     * restarts them.
     */
    static synchronized void pauseAll() {
        for (BaseDownloadTask task : pendingTasks) {
            if (task.isRunning()) {
                task.pause();

                CachedTask cache = new CachedTask();
                cache.taskId = task.getUrl();
                // Only the name is kept, and resumeAll rebuilds the full path from it, so the
                // resumed download targets the same file.
                String fileName = new File(task.getPath()).getName();
                cache.fileName = fileName;

                // The finish listener list is read only from DownloadTask instances; other
                // BaseDownloadTask types are saved without a listener.
                if (task instanceof DownloadTask) {
                    DownloadTask multiTask = (DownloadTask) task;
                    if (multiTask.getFinishListenerList() != null && multiTask.getFinishListenerList().size() > 0) {
                        // Only the first finish listener is kept, held strongly until it is resumed.
                        WeakReference<BaseDownloadTask.FinishListener> finishListenerRef = new WeakReference<>(multiTask.getFinishListenerList().get(0));
                        cache.finishListenerRef = finishListenerRef;
                        cache.finishListener = multiTask.getFinishListenerList().get(0);
                    }
                }

                pausedTasks.add(cache);
            }
        }

        pendingTasks.clear();
    }

    static synchronized void resumeAll() {
        for (CachedTask cache : pausedTasks) {
            // The strong reference comes first; the weak reference is only a fallback, and it may
            // yield null.
            BaseDownloadTask.FinishListener finishListener = cache.finishListener;
            if (finishListener == null && cache.finishListenerRef != null) {
                finishListener = cache.finishListenerRef.get();
            }
            LogUtils.logi(null, "resume task : " + cache.taskId + " name : " + cache.fileName);
            // Each resume creates a new task through downloadVideo, which also adds it to
            // pendingTasks. This reentrant call is allowed under the same class lock.
            downloadVideo(cache.taskId, cache.fileName, finishListener);
        }
        pausedTasks.clear();
    }

    static synchronized void downloadVideo(String videoUrl, String fileName,
                                           BaseDownloadTask.FinishListener finishListener) {
        BaseDownloadTask task = FileDownloader.getImpl().create(videoUrl);
        pendingTasks.add(task);

        // Each download is a forced re-download with up to 3 automatic retries and progress
        // callbacks at most once per 1000 ms; the URL is its tag.
        task.setPath(getVideoFilePath(fileName))
                .setTag(videoUrl)
                .setForceReDownload(true)
                .setAutoRetryTimes(3)
                .setCallbackProgressMinInterval(1000)
                .addFinishListener(t -> notifyOver(finishListener, t))
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtils.logi(cacheRootName, "download name : " + task.getFilename() + " progress : " +
                                "totalBytes " + totalBytes + " soFarBytes " + soFarBytes);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        LogUtils.logi(cacheRootName, "download name : " + task.getFilename() + " warn");
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        LogUtils.logi(cacheRootName, "download name : " + task.getFilename() + " completed");
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtils.logi(cacheRootName, "download name : " + task.getFilename() + " paused");
                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable e, int retryTimes, int soFarBytes) {
                        LogUtils.logw(cacheRootName, "download name : " + task.getFilename()
                                + " retry " + retryTimes
                            + " thread : " + Thread.currentThread());
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        LogUtils.loge(cacheRootName, "download name : " + task.getFilename() + " error and try to start next, " +
                                "error details : " + e.getMessage());
                        LogUtils.logw(cacheRootName, "download name : " + task.getFilename() + " error, finishListener is notified on over");
                    }
                });
                // start() is the last step, after the path, tag and listeners are all set.
                task.start();
    }

    private static void notifyOver(BaseDownloadTask.FinishListener listener, BaseDownloadTask task) {
        if (listener != null) {
            listener.over(task);
        }
    }

    /**
     * Snapshot of one paused download, holding what resumeAll needs to start it again.
     */
    private static final class CachedTask {

        private String taskId;
        private String fileName;
        private WeakReference<BaseDownloadTask.FinishListener> finishListenerRef;
        private BaseDownloadTask.FinishListener finishListener;
    }
}
