/*
 * Tracks the state of a list of offered apps and drives their download, install and launch. Each
 * state change is sent to the page through JsCallback.notifyWeb as a state string followed by the
 * package name. setApps works out each app's starting state from the installed packages, the
 * persisted download list and whether its APK exists, sends the list as app_info, and registers a
 * package receiver once. Install and removal broadcasts then arrive through the PackageListener
 * methods. Download and install events for listed apps also go to StatisticsTracker. release drops
 * the download manager, receiver, app list and callback.
 */
package unnamed;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.device.DeviceUtils2;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsTracker;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppOfferManager implements PackageReceiverRegistry.PackageListener {

    private AppOfferDownloadManager downloadManager;

    /**
     * The last list passed to setApps, held by reference. release clears it in place.
     */
    private List<AppInfo2> apps;

    private JsCallback jsCallback;

    /**
     * A weak reference, so this manager does not keep the context alive. Methods check for null
     * before using it, except openAppSettings.
     */
    protected WeakReference<Context> contextRef;

    /**
     * Non-null once registered, which stops setApps from registering a second receiver.
     */
    private BroadcastReceiver packageReceiver;

    public AppOfferManager(Context context, JsCallback component) {
        contextRef = new WeakReference<>(context);
        jsCallback = component;
        downloadManager = new AppOfferDownloadManager();
    }

    /**
     * Only apps in the current list are reported. The match ignores case. Install_finish carries
     * the down_prd_id and source_activity values stored in the AppInfo2.
     */
    @Override
    public void onPackageAdded(String packageName) {
        AppInfo2 appInfo = findApp(packageName);
        if (appInfo == null) {
            return;
        }
        jsCallback.notifyWeb("installed_app", packageName);
        reportEvent("Install_finish", appInfo.getAppName(), appInfo.getAppVersion());
    }

    /**
     * Runs for any removed package, listed or not. The page gets download_finish if the APK is
     * still on disk and read permission is granted. Otherwise, including when the context is gone,
     * it gets download_need.
     */
    @Override
    public void onPackageRemoved(String packageName) {
        String apkState = "download_need";
        Context context = contextRef.get();
        File apkFile;
        if (context == null) {
            jsCallback.notifyWeb("download_need", packageName);
            return;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            apkFile = getApkFile(packageName);
            if (apkFile.exists() && apkFile.isFile()) {
                apkState = "download_finish";
            }
        }
        jsCallback.notifyWeb(apkState, packageName);
    }

    /**
     * All three values must be non-empty. A JSONException is only logged, and the event is still
     * tracked with whatever fields were added.
     */
    private void reportEvent(String event, String productId, String activityId) {
        if (TextUtils.isEmpty(event) || TextUtils.isEmpty(productId) || TextUtils.isEmpty(activityId)) {
            return;
        }
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        JSONObject payload = new JSONObject();
        try {
            payload.put("task_prd_id", productId);
            payload.put("source_activity", activityId);
        } catch (JSONException e) {
            LogUtils.loge("AppOfferManager", e);
        }
        StatisticsTracker.getInstance(context).trackEvent(event, payload);
    }

    private void reportDownloadEvent(String event, String packageName) {
        AppInfo2 appInfo = findApp(packageName);
        if (appInfo == null) {
            return;
        }
        reportEvent(event, appInfo.getAppName(), appInfo.getAppVersion());
    }

    /**
     * Returns the first app whose package name matches ignoring case, or null when there is no
     * list or no match.
     */
    private AppInfo2 findApp(String packageName) {
        if (apps == null) {
            return null;
        }
        AppInfo2 target = null;
        for (AppInfo2 ai : apps) {
            if (ai.getPackName().equalsIgnoreCase(packageName)) {
                target = ai;
                break;
            }
        }
        return target;
    }

    /**
     * Uses only the last path segment of the name, so "a/b" maps to b.apk in APK_DOWNLOAD_DIR, and
     * null becomes "null.apk". For example, "com.example.game" maps to com.example.game.apk.
     */
    private File getApkFile(String packageName) {
        String fileName = new File(String.valueOf(packageName)).getName();
        return new File(IConstants.FilePath.APK_DOWNLOAD_DIR, String.format(Locale.getDefault(), "%s.apk", fileName));
    }

    /**
     * An installed app that is also in the persisted download list becomes installed_app. An
     * installed app missing from that list, or any installed app when the list is unreadable
     * (null), becomes installed_app_outside. An app that is not installed becomes download_finish
     * when its APK file exists, and download_need otherwise. If the installed list is null, every
     * app goes to the APK check.
     */
    public void setApps(List<AppInfo2> appInfoList) {
        Context context = contextRef.get();
        Set<String> outsideInstalledPackages = downloadManager.readPackageNames(context);
        List<String> installedPackages = DeviceUtils2.getInstalledPackageNames(context);
        // Stored before the array is built, so later broadcasts and downloads can look apps up
        // with findApp.
        apps = appInfoList;
        JSONArray appsArray = new JSONArray();
        for (int i = 0; i < appInfoList.size(); i++) {
            AppInfo2 appInfo = appInfoList.get(i);
            String packageName = appInfo.getPackName();
            if (installedPackages != null && installedPackages.contains(packageName)) {
                if (outsideInstalledPackages != null && outsideInstalledPackages.contains(packageName)) {
                    appInfo.setState("installed_app");
                } else {
                    appInfo.setState("installed_app_outside");
                }
            } else {
                File apkFile = getApkFile(packageName);
                appInfo.setState(apkFile.exists() && apkFile.isFile() ? "download_finish" : "download_need");
            }
            try {
                // put with an index keeps each app at its list position. If toJson throws, that
                // slot is left out, or becomes null when a later index is filled.
                appsArray.put(i, appInfo.toJson());
            } catch (JSONException e) {
                LogUtils.loge("AppOfferInterface", e);
            }
        }
        if (packageReceiver == null) {
            packageReceiver = PackageReceiverRegistry.registerPackageReceiver(context, this);
        }
        jsCallback.notifyWeb("app_info", appsArray.toString());
    }

    public void openAppSettings() {
        Context context = contextRef.get();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves to the same path that getApkFile gives, so later state checks find the finished file.
     * Callbacks read the package name from the task tag.
     */
    public void startDownload(String downloadUrl, String packageName) {
        File file = getApkFile(packageName);
        downloadManager.startDownload(downloadUrl, file.getPath(), packageName, new FileDownloadSampleListener() {

            @Override
            protected void progress(BaseDownloadTask task, int soFar, int total) {
                // The percentage is sent as a string. For example, 512 of 2048 bytes gives "25.0".
                // A total of 0 gives a non-numeric value instead of an exception.
                jsCallback.notifyWeb("download_ing", task.getTag(), String.valueOf(soFar * 100f / total));
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                String packageName = (String) task.getTag();
                jsCallback.notifyWeb("download_finish", packageName);
                // The statistics event is sent only when the package is in the current list.
                reportDownloadEvent("download_finish", packageName);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                jsCallback.notifyWeb("download_error", task.getTag());
            }
        });
        // download_start is reported as soon as the task is queued, before any bytes arrive.
        reportDownloadEvent("download_start", packageName);
    }

    /**
     * Only pauses the task; the APK file is not touched here.
     */
    public void cancelDownload(String packageName) {
        downloadManager.pauseDownload(packageName);
    }

    /**
     * First tries to install the saved APK. If that fails and there is no file, the page is told
     * download_need. If a file exists but the install failed, nothing is sent.
     */
    public void checkDownloadStatus(String packageName) {
        File file = getApkFile(packageName);
        Context context = contextRef.get();
        boolean isInstalled = DeviceUtils2.installApk(context, file);
        if (isInstalled) {
            return;
        }
        if (!file.exists() || !file.isFile()) {
            jsCallback.notifyWeb("download_need", packageName);
        }
    }

    /**
     * Tries launchApp, then tryOpenApp. If neither opens the app, the page is told download_need
     * when read permission is missing. Otherwise it gets download_finish or download_need,
     * depending on whether the APK exists.
     */
    public void checkAppState(String packageName) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        if (DeviceUtils2.launchApp(context, packageName)) {
            return;
        }
        if (DeviceUtils2.tryOpenApp(context, packageName)) {
            return;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            jsCallback.notifyWeb("download_need", packageName);
            return;
        }
        File file = getApkFile(packageName);
        String apkState = "download_need";
        if (file.exists() && file.isFile()) {
            apkState = "download_finish";
        }
        jsCallback.notifyWeb(apkState, packageName);
    }

    /**
     * The receiver is unregistered only if it was registered and the context is still alive.
     * contextRef is cleared only in that branch.
     */
    public void release() {
        if (downloadManager != null) {
            downloadManager.release();
            downloadManager = null;
        }
        if (packageReceiver != null) {
            if (contextRef != null) {
                Context context = contextRef.get();
                if (context != null) {
                    context.unregisterReceiver(packageReceiver);
                }
                contextRef.clear();
                contextRef = null;
            }
            packageReceiver = null;
        }
        if (apps != null) {
            apps.clear();
            apps = null;
        }
        if (jsCallback != null) {
            jsCallback = null;
        }
    }
}
