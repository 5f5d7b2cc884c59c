/*
 * Downloads APK files through the system DownloadManager, installs them when finished, and
 * launches the app once its package is added. A lazily created singleton registers two receivers
 * when built: one handles download completion by reading the saved file path and installing it,
 * the other handles package-added broadcasts by launching packages marked for install. Each
 * enqueued download id maps to its package name, and two synchronized lists hold package names
 * still downloading and still awaiting install. When both lists are empty, the receivers are
 * unregistered, all state is cleared and the singleton is reset, so the next getInstance builds
 * and registers again. The completion receiver queries the DownloadManager that doDownload
 * obtains, so a download must be started before completions are handled.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.device.DeviceUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ApkDownloadManager {

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built object;
     * unregisterReceivers sets it back to null.
     */
    private static volatile ApkDownloadManager instance;

    private Context appContext;

    /**
     * Filled only when download gets a non-empty package name; the completion receiver looks names
     * up here by download id.
     */
    private ConcurrentHashMap<Long, String> downloadIdToName;

    private DownloadManager downloadManager;

    /**
     * Package names whose downloads are enqueued but not yet reported complete.
     */
    private List<String> pendingDownloadNames;

    /**
     * Package names to install after download and to launch once the package-added broadcast names
     * them.
     */
    private List<String> pendingInstallPackages;

    private BroadcastReceiver packageAddedReceiver;

    private BroadcastReceiver downloadCompleteReceiver;

    private ApkDownloadManager(Context context) {
        // The application context is kept and used for registering and unregistering both
        // receivers.
        appContext = context.getApplicationContext();
        pendingDownloadNames = Collections.synchronizedList(new ArrayList<>());
        pendingInstallPackages = Collections.synchronizedList(new ArrayList<>());
        downloadIdToName = new ConcurrentHashMap<>();
        registerReceivers();
    }

    public static ApkDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ApkDownloadManager.class) {
                if (instance == null) {
                    // The context argument only matters on first creation; later calls return the
                    // existing instance.
                    instance = new ApkDownloadManager(context);
                }
            }
        }
        return instance;
    }

    private void registerReceivers() {
        packageAddedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
                    // For a data URI such as package:com.example.app, the scheme-specific part is
                    // the bare package name.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (pendingInstallPackages.contains(packageName)) {
                        DeviceUtils2.launchApp(context, packageName);
                        pendingInstallPackages.remove(packageName);
                        releaseIfIdle();
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addDataScheme("package");
        appContext.registerReceiver(packageAddedReceiver, intentFilter);

        downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    // Falls back to -1 when the extra is absent.
                    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = null;
                    String apkFile = null;
                    try {
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                String uriStr = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                if (uriStr != null) {
                                    Uri uri = Uri.parse(uriStr);
                                    apkFile = uri.getPath();
                                }
                            } else {
                                apkFile = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                            }
                        }
                    } catch (Exception e) {
                        // Any failure leaves apkFile null, so nothing is installed but the
                        // bookkeeping below still runs.
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    String name = downloadIdToName.get(downloadId);
                    // Installs when the download was untracked (no package name given) or its
                    // package was marked for install; tracked downloads with installAfterDownload
                    // false are not installed.
                    if (apkFile != null && (name == null || pendingInstallPackages.contains(name))) {
                        DeviceUtils2.installApk(appContext, new File(apkFile));
                    }
                    pendingDownloadNames.remove(name);
                    // May unregister both receivers and reset the singleton if nothing else is
                    // pending.
                    releaseIfIdle();
                }
            }
        };
        appContext.registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public void download(final String name, final String url, final String packageName, final boolean installAfterDownload) {
        // Runs the enqueue on a new thread instead of the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                doDownload(name, url, packageName, installAfterDownload);
            }
        }).start();
    }

    private void doDownload(final String name, String url, String packageName, boolean installAfterDownload) {
        if (downloadManager == null) {
            downloadManager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            String fileName = name;
            // Without a name the current millisecond count becomes the file name; a name like game
            // becomes game.apk, while game.apk stays unchanged.
            if (fileName == null) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
            if (!fileName.endsWith(".apk")) {
                fileName += ".apk";
            }
            request.setDestinationInExternalPublicDir(IConstants.FilePath.APK_DOWNLOAD_DIR, fileName);
            request.setDescription((name == null ? "" : name) + "新版本下载");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType("application/vnd.android.package-archive");
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long downloadId = downloadManager.enqueue(request);
            // Downloads without a package name are not tracked, so the completion receiver treats
            // them as untracked.
            if (!TextUtils.isEmpty(packageName)) {
                downloadIdToName.put(downloadId, packageName);
                pendingDownloadNames.add(packageName);
                if (installAfterDownload) {
                    pendingInstallPackages.add(packageName);
                }
            }
        } catch (Exception e) {
            // The toast is posted to the main looper because this code runs on the worker thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeToast(appContext, name + "下载出错", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void releaseIfIdle() {
        // Both lists must be empty; a package still awaiting install keeps the receivers alive
        // after its download finishes.
        if (pendingDownloadNames.isEmpty() && pendingInstallPackages.isEmpty()) {
            unregisterReceivers();
        }
    }

    private void unregisterReceivers() {
        appContext.unregisterReceiver(packageAddedReceiver);
        appContext.unregisterReceiver(downloadCompleteReceiver);
        pendingDownloadNames.clear();
        pendingInstallPackages.clear();
        downloadIdToName.clear();
        instance = null;
    }

    /**
     * Tears down immediately, dropping any pending downloads and installs from tracking.
     */
    public static void release() {
        if (instance != null) {
            instance.unregisterReceivers();
        }
    }

}
