/*
 * Starts and pauses file downloads keyed by package name, and keeps a JSON list of every package
 * it was asked to download in a file under the data directory. startDownload builds a task tagged
 * with the package name, stores it in the map and starts it. It then adds the name to the
 * in-memory set, which a worker thread writes out whole as a JSON array while holding an exclusive
 * file lock. readPackageNames reads that file back. release pauses every task and nulls both
 * collections, after which persistPackageName records nothing.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.FileHelper;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class AppOfferDownloadManager {

    /**
     * File name under DATA_DIR shared by readPackageNames and the writer in persistPackageName.
     */
    private static final String PACKAGE_LIST_FILE = "packageName";

    /**
     * Maps a package name to its latest task. It is created on the first download and set to null
     * by release. A second download for the same name replaces the earlier entry, and the replaced
     * task can then no longer be paused through this class.
     */
    private Map<String, BaseDownloadTask> downloaders;

    /**
     * Keeps insertion order and collapses duplicate names. It is guarded by this object's monitor
     * because the worker thread reads it while callers add to it or clear it. It is null after
     * release.
     */
    private Set<String> packageNames = new LinkedHashSet<>();

    /**
     * Returns without doing anything when any of the three strings is null or empty. The tag
     * carries the package name so listener callbacks can read it back with getTag. Progress
     * callbacks come at least 100 ms apart, and the library retries a failed download up to 5
     * times.
     */
    public void startDownload(String url, String path, String packageName, FileDownloadListener downloadListener) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path) || TextUtils.isEmpty(packageName)) {
            return;
        }
        BaseDownloadTask downloadTask = FileDownloader.getImpl()
                .create(url)
                .setPath(path)
                .setTag(packageName)
                .setCallbackProgressMinInterval(100)
                .setAutoRetryTimes(5)
                .setListener(downloadListener);
        if (downloaders == null) {
            downloaders = new Hashtable<>();
        }
        downloaders.put(packageName, downloadTask);
        downloadTask.start();
        // The name is recorded as soon as the task starts, whether or not the download later
        // succeeds.
        persistPackageName(packageName);
    }

    /**
     * Does nothing when nothing was started for the name, when the name is empty, or after
     * release.
     */
    public void pauseDownload(String packageName) {
        if (downloaders != null && !TextUtils.isEmpty(packageName)) {
            BaseDownloadTask downloadTask = downloaders.get(packageName);
            if (downloadTask == null) {
                return;
            }
            downloadTask.pause();
        }
    }

    /**
     * Returns null, not an empty set, when the context is null or read permission is missing, so
     * callers treat null as unknown. It returns an empty set when the file is absent or does not
     * parse as a JSON array. For example, the content ["a.b","c.d"] gives the set {a.b, c.d}.
     */
    public Set<String> readPackageNames(Context context) {
        if (context == null) {
            return null;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Set<String> outsideInstalledPackages = new LinkedHashSet<>();
        File packageNameSavedFile = new File(IConstants.FilePath.DATA_DIR, PACKAGE_LIST_FILE);
        if (packageNameSavedFile.exists() && packageNameSavedFile.isFile()) {
            String packageJson = FileHelper.readText(packageNameSavedFile.getPath());
            JSONArray packageNameArray;
            try {
                packageNameArray = new JSONArray(packageJson.trim());
                for (int i = 0; i < packageNameArray.length(); i++) {
                    outsideInstalledPackages.add(packageNameArray.optString(i));
                }
            } catch (JSONException e) {
                LogUtils.loge("AppOfferDownloadManager", e);
            }
        }
        return outsideInstalledPackages;
    }

    /**
     * If the set is already null because of release, nothing is added and no write is scheduled.
     */
    private void persistPackageName(String packageName) {
        synchronized (this) {
            if (packageNames == null) {
                return;
            }
            packageNames.add(packageName);
        }
        // The file write and the wait for the lock run on a worker thread, so the caller never
        // blocks on them.
        ThreadUtils.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    File packageNameFile = new File(IConstants.FilePath.DATA_DIR, PACKAGE_LIST_FILE);
                    // Mode "rw" creates the file if it is missing, and the position starts at 0,
                    // so the write below overwrites from the beginning.
                    RandomAccessFile raf = new RandomAccessFile(packageNameFile, "rw");
                    FileChannel fileChannel = raf.getChannel();
                    FileLock fileLock;
                    // Polls every 500 ms until an exclusive lock is held. tryLock returns null
                    // while another process holds the lock. It throws OverlappingFileLockException
                    // while this process already holds an overlapping lock, such as another
                    // pending write from this class. Both cases retry. An interrupt only cuts the
                    // current sleep short.
                    while (true) {
                        try {
                            fileLock = fileChannel.tryLock();
                            if (fileLock != null) {
                                break;
                            }
                        } catch (IOException | OverlappingFileLockException e) {
                            LogUtils.loge("AppOfferDownloadManager", e);
                        }
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                    }
                    // Serializes the whole set under the monitor, so a concurrent add or release
                    // cannot change it midway. Each write rewrites the full list rather than
                    // appending to it.
                    synchronized (AppOfferDownloadManager.this) {
                        if (packageNames != null) {
                            JSONArray jsonArray = new JSONArray(packageNames);
                            raf.write(jsonArray.toString().getBytes(StandardCharsets.UTF_8.name()));
                            // Truncates the file at the end of what was just written, so the tail
                            // of a longer earlier list is dropped. For example, 30 old bytes
                            // followed by 20 new bytes leaves a 20-byte file.
                            raf.setLength(raf.getFilePointer());
                        }
                    }
                    fileLock.release();
                    fileChannel.close();
                    raf.close();
                } catch (IOException e) {
                    LogUtils.loge("AppOfferDownloadManager", e);
                }
            }
        });
    }

    /**
     * Clears the set under the monitor, so a worker write that is still pending finds null and
     * writes nothing. A later startDownload recreates the map, but its name is no longer
     * persisted.
     */
    public void release() {
        if (downloaders != null) {
            for (BaseDownloadTask downloadTask : downloaders.values()) {
                if (downloadTask != null) {
                    downloadTask.pause();
                }
            }
            downloaders.clear();
            downloaders = null;
        }
        synchronized (this) {
            if (packageNames != null) {
                packageNames.clear();
                packageNames = null;
            }
        }
    }

}
