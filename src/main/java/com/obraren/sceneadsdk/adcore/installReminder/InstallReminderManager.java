package com.obraren.sceneadsdk.adcore.installReminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.installReminder.data.InstallAppData;
import com.obraren.sceneadsdk.base.utils.device.DeviceUtils2;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ZhikeDownloadManager;

/**
 * 应用安装提醒：记下广告下载、还没安装的应用，系统装好后上报安装成功
 */
public class InstallReminderManager {

    private static final String TAG = "InstallReminderManager";

    /**
     * volatile for the double-checked lock in getInstance, so no thread sees a partly built
     * instance.
     */
    private static volatile InstallReminderManager instance;

    /**
     * Keyed by package name, so a second scan of the same package replaces the earlier entry.
     * Concurrent because scan and the broadcast may run on different threads.
     */
    private final Map<String, InstallAppData> pendingApps = new ConcurrentHashMap<>();

    /**
     * Only ever set to true. The receiver is never unregistered here, so it lives as long as the
     * application.
     */
    private volatile boolean receiverRegistered;

    private InstallReminderManager() {
    }

    public static InstallReminderManager getInstance() {
        if (instance == null) {
            synchronized (InstallReminderManager.class) {
                if (instance == null) {
                    instance = new InstallReminderManager();
                }
            }
        }
        return instance;
    }

    /**
     * Ignores null data, an empty package name and calls made before init. An app that is already
     * installed is removed from the pending map, not added.
     */
    public void scan(InstallAppData data) {
        if (data == null || TextUtils.isEmpty(data.getPackageName())) {
            return;
        }
        Context context = SceneAdSdk.getApplication();
        if (context == null) {
            return;
        }
        if (DeviceUtils2.isAppInstalled(context, data.getPackageName())) {
            pendingApps.remove(data.getPackageName());
            return;
        }
        LogUtils.logi(TAG, "wait install : " + data.getPackageName() + " , file : " + data.getFilePath());
        pendingApps.put(data.getPackageName(), data);
        // The receiver is registered lazily, on the first pending app.
        registerReceiver(context);
    }

    /**
     * synchronized together with the flag check, so concurrent scans register the receiver only
     * once.
     */
    private synchronized void registerReceiver(Context context) {
        if (receiverRegistered) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addDataScheme("package");
        context.registerReceiver(packageReceiver, intentFilter);
        receiverRegistered = true;
    }

    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getData() == null) {
                return;
            }
            // For package: URIs, the scheme-specific part is the package name.
            String packageName = intent.getData().getSchemeSpecificPart();
            // remove, not get, so each pending app is reported at most once. Installs of packages
            // that are not pending find nothing and are ignored.
            InstallAppData data = pendingApps.remove(packageName);
            if (data != null) {
                LogUtils.logi(TAG, "installed : " + packageName);
                ZhikeDownloadManager.getInstance(context).tryReportInstalled(packageName);
            }
        }
    };
}
