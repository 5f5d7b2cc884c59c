package unnamed;

import android.text.TextUtils;

import com.liulishuo.filedownloader.class_;
import com.liulishuo.filedownloader.do_;
import com.liulishuo.filedownloader.int_;
import com.liulishuo.filedownloader.super_;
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
     * Tasks started since the last pause; pauseAll moves running ones into pausedTasks.
     */
    private static final List<do_> pendingTasks = new ArrayList<>();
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
     * The suffix starts at the last dot in the whole URL, query string included. For a URL with no
     * dot, lastIndexOf gives -1 and substring throws.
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
     * Only tasks reported as running are paused and recorded; the others are dropped from tracking
     * when the list is cleared.
     */
    static synchronized void pauseAll() {
        for (do_ task : pendingTasks) {
            if (task.try__4()) {
                task.char__2();

                CachedTask cache = new CachedTask();
                // The value stored as taskId is passed back to downloadVideo as the URL on resume.
                cache.taskId = task.this__2();
                String fileName = new File(task.catch__2()).getName();
                cache.fileName = fileName;

                if (task instanceof int_) {
                    int_ multiTask = (int_) task;
                    if (multiTask.h() != null && multiTask.h().size() > 0) {
                        // Only the first finish listener is kept, and only weakly, so a listener
                        // that has been collected is resumed as null.
                        WeakReference<do_.do__2> finishListenerRef = new WeakReference<>(multiTask.h().get(0));
                        cache.finishListenerRef = finishListenerRef;
                    }
                }

                pausedTasks.add(cache);
            }
        }

        pendingTasks.clear();
    }

    /**
     * Each paused task starts a new download, which adds it to pendingTasks again.
     */
    static synchronized void resumeAll() {
        for (CachedTask cache : pausedTasks) {
            do_.do__2 finishListener = null;
            if (cache.finishListenerRef != null) {
                finishListener = cache.finishListenerRef.get();
            }
            LogUtils.logi(null, "resume task : " + cache.taskId + " name : " + cache.fileName);
            downloadVideo(cache.taskId, cache.fileName, finishListener);
        }
        pausedTasks.clear();
    }

    /**
     * Tasks are written into the app cache under video_cache, the same place VideoAdCache looks.
     */
    static synchronized void downloadVideo(String videoUrl, String fileName,
                                           do_.do__2 finishListener) {
        do_ task = super_.do__7().do__9(videoUrl);
        pendingTasks.add(task);

        task.do__10(getVideoFilePath(fileName))
                .do__9(videoUrl)
                .if__7(true)
                .int__5(3)
                .for__4(1000)
                .if__5(t -> notifyOver(finishListener, t))
                .do__8(new class_() {
                    @Override
                    protected void if__4(do_ task, int soFarBytes, int totalBytes) {
                        LogUtils.logi(cacheRootName, "download name : " + task.boolean__2() + " progress : " +
                                "totalBytes " + totalBytes + " soFarBytes " + soFarBytes);
                    }

                    @Override
                    protected void int__3(do_ task) {
                        LogUtils.logi(cacheRootName, "download name : " + task.boolean__2() + " warn");
                    }

                    @Override
                    protected void for__4(do_ task) {
                        LogUtils.logi(cacheRootName, "download name : " + task.boolean__2() + " completed");
                    }

                    @Override
                    protected void for__3(do_ task, int soFarBytes, int totalBytes) {
                        LogUtils.logi(cacheRootName, "download name : " + task.boolean__2() + " paused");
                    }

                    @Override
                    protected void do__7(do_ task, Throwable e, int retryTimes, int soFarBytes) {
                        LogUtils.logw(cacheRootName, "download name : " + task.boolean__2()
                                + " retry " + retryTimes
                            + " thread : " + Thread.currentThread());
                    }

                    @Override
                    protected void do__8(do_ task, Throwable e) {
                        LogUtils.loge(cacheRootName, "download name : " + task.boolean__2() + " error and try to start next, " +
                                "error details : " + e.getMessage());
                        LogUtils.logw(cacheRootName, "download name : " + task.boolean__2() + " error and call finishListener.over(task);");
                        if (finishListener != null) {
                            finishListener.over(task);
                        }
                    }
                });
                task.case__2();
    }

    private static void notifyOver(do_.do__2 listener, do_ task) {
        if (listener != null) {
            listener.over(task);
        }
    }

    private static final class CachedTask {

        private String taskId;
        private String fileName;
        private WeakReference<do_.do__2> finishListenerRef;
    }
}
