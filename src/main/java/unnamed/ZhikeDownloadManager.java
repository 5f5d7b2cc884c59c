package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.MaterialDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.OriginAdInfo;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.PreDownloadData;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download.OperateInstallDataManager;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download.ZhikeDownloadBean;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download.ZhikeDownloadHelper;
import com.obraren.sceneadsdk.adcore.installReminder.InstallReminderManager;
import com.obraren.sceneadsdk.adcore.installReminder.data.InstallAppData;
import com.obraren.sceneadsdk.adcore.utils.common.FileSizeUtils;
import com.obraren.sceneadsdk.base.utils.device.DeviceUtils2;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 指客下载管理
 */
public class ZhikeDownloadManager {
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ZhikeDownloadManager instance = null;
    private final Context appContext;
    private volatile boolean receiverRegistered;
    private static final String ACTION_DOWNLOAD_STATE = "operation_zhike_download_state";
    private static final String EXTRA_DOWNLOAD_URL = "download_url";
    /**
     * Set once at construction and used as every notification's timestamp, so repaints of a
     * download notification keep the same time.
     */
    private long startTime;
    /**
     * Keyed by package name. Only packages with a plan stored here produce install and download
     * statistics.
     */
    private Map<String, AdPlanDto> adPlanMap;
    /**
     * Holds download URLs, not package names: the URLs whose progress is shown as a notification.
     * Like downloadBeans, it is guarded by the downloadBeans lock.
     */
    private Set<String> notifyPackages = new HashSet<>();

    /**
     * Only the first caller's context is used, and only its application context is kept, so an
     * Activity passed here is not held. Contexts from later calls are ignored.
     */
    public static ZhikeDownloadManager getInstance(Context context){
        if (instance == null) {
            synchronized (ZhikeDownloadManager.class) {
                if (instance == null) {
                    instance = new ZhikeDownloadManager(context);
                }
            }
        }
        return instance;
    }

    private ZhikeDownloadManager(Context context) {
        this.startTime = System.currentTimeMillis();
        appContext = context.getApplicationContext();
        adPlanMap = new ConcurrentHashMap<>();
    }


    /**
     * Keyed by download URL, and the first registration of a URL wins. Writes and the notification
     * path lock on this map.
     */
    private final Map<String, ZhikeDownloadBean> downloadBeans = new HashMap<>();

    /**
     * Receives events for every download of the helper. Events for URLs not in downloadBeans
     * produce no statistics.
     */
    private AdReportListener downloadListener = new AdReportListener() {
        @Override
        public void report(String url) {
            showNotification(url);
            ZhikeDownloadBean zhikeDownloadBean = downloadBeans.get(url);
            if (zhikeDownloadBean != null) {
                reportDownState("开始下载", zhikeDownloadBean.getPackageName());
            }
        }

        @Override
        public void reportWithValue(String url, int percent, long speed) {
            synchronized (downloadBeans) {
                ZhikeDownloadBean zhikeDownloadBean = downloadBeans.get(url);
                if (zhikeDownloadBean == null) {
                    return;
                }
                long now = System.currentTimeMillis();
                // Repaints at most once per second per download. With the last repaint at 5000 ms,
                // a callback at 5800 is dropped and one at 6001 repaints. Holding the lock keeps
                // the read and the update of the timestamp together.
                if (now - zhikeDownloadBean.getLastUpdateTime() > 1000) {
                    showNotification(url);
                    zhikeDownloadBean.setLastUpdateTime(System.currentTimeMillis());
                }
            }
        }

        @Override
        public void reportClose(String url) {
            // The progress notification is removed before the finished file is handed to the
            // install reminder.
            cancelNotification(url);
            ZhikeDownloadBean zhikeDownloadBean = downloadBeans.get(url);
            if (zhikeDownloadBean != null) {
                reportDownState("下载完成", zhikeDownloadBean.getPackageName());
                InstallAppData installAppData = new InstallAppData();
                installAppData.setAdSource("commonad");
                installAppData.setPackageName(zhikeDownloadBean.getPackageName());
                installAppData.setFilePath(ZhikeDownloadHelper.getFilePath(zhikeDownloadBean.getDownloadUrl()));
                InstallReminderManager.getInstance().scan(installAppData);
                File file = new File(ZhikeDownloadHelper.getFilePath(zhikeDownloadBean.getDownloadUrl()));
                // Install is reported only when the downloaded file is really present as a regular
                // file.
                if (appContext != null && file.exists() && file.isFile()) {
                    reportInstallState("下载完成开始安装", zhikeDownloadBean.getPackageName());
                }
            }

        }

        @Override
        public void reportClick(String url) {
            // In this listener a click event clears the notification and is reported as a failed
            // download.
            cancelNotification(url);
            ZhikeDownloadBean zhikeDownloadBean = downloadBeans.get(url);
            if (zhikeDownloadBean != null) {
                reportDownState("下载失败", zhikeDownloadBean.getPackageName());
            }
        }

        @Override
        public void reportError(String url) {
            // An error keeps the notification up and is reported as a pause, so the user can
            // resume from it.
            showNotification(url);
            ZhikeDownloadBean zhikeDownloadBean = downloadBeans.get(url);
            if (zhikeDownloadBean != null) {
                reportDownState("下载暂停", zhikeDownloadBean.getPackageName());
            }
        }
    };


    /**
     * Only URLs registered with needNotify get a notification. The notification id is the download
     * id, so each call replaces the previous notification for that URL and cancelNotification
     * removes it. Any failure is logged and swallowed, so a notification problem does not break
     * the download callback.
     */
    private void showNotification(String url) {
        synchronized (downloadBeans) {
            if (!notifyPackages.contains(url)) {
                return;
            }
            ZhikeDownloadBean zhikeDownloadBean = downloadBeans.get(url);
            if (zhikeDownloadBean == null) {
                return;
            }
            try {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext,
                        "download_app");

                RemoteViews notificationContent = new RemoteViews(appContext.getPackageName(),
                        R.layout.sceneadsdk_zhike_download_notification_layout);

                builder.setAutoCancel(false)
                        .setCustomContentView(notificationContent)
                        .setWhen(startTime)
                        .setOngoing(false)
                        .setAutoCancel(true)
                        .setChannelId("download_app")
                        .setSmallIcon(android.R.drawable.stat_sys_download);

                notificationContent.setTextViewText(R.id.download_name, zhikeDownloadBean.getAppName());
                long total = ZhikeDownloadHelper.getTotalBytes(url);
                long current = ZhikeDownloadHelper.getSoFarBytes(url);
                notificationContent.setTextViewText(R.id.download_size_info, String.format("%s/%s",
                        FileSizeUtils.formatSize(current, 1),
                        FileSizeUtils.formatSize(total, 1)));
                int percent = ZhikeDownloadHelper.getProgress(url);
                // The bar's maximum is 100, so getProgress is read as a 0–100 percentage.
                notificationContent.setProgressBar(R.id.download_notification_progressbar, 100,
                        percent, false);
                int state = ZhikeDownloadHelper.getStatus(url);
                String stateStr = "正在下载";
                String optStr = "暂停";
                // Status -2 is drawn as paused with a resume button. The receiver uses the same
                // test to choose between resume and pause, so the two must change together.
                if (state == -2) {
                    stateStr = "已暂停";
                    optStr = "继续";
                }
                notificationContent.setTextViewText(R.id.download_state, stateStr);
                notificationContent.setTextViewText(R.id.pause_btn, optStr);
                notificationContent.setOnClickPendingIntent(R.id.pause_btn, createPausePendingIntent(url));

                Notification notification = builder.build();
                NotificationManager notificationManager =
                        (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);

                // From Android 8 a notification is only shown on an existing channel. Creating a
                // channel whose id already exists does not recreate it, so repeating this on every
                // repaint just keeps it present. Low importance keeps the updates silent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String name = "下载进度";
                    NotificationChannel channel = new NotificationChannel("download_app",
                            name, NotificationManager.IMPORTANCE_LOW);
                    channel.enableVibration(false);
                    notificationManager.createNotificationChannel(channel);
                }
                notificationManager.notify(ZhikeDownloadHelper.getDownloadId(url), notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void cancelNotification(String url){
        try {
            NotificationManager notificationManager =
                    (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(ZhikeDownloadHelper.getDownloadId(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The action and the package-name category must match the receiver's filter. PendingIntents
     * with equal request code and intent are the same object, and FLAG_UPDATE_CURRENT overwrites
     * its URL extra, so the code is taken from the download id: id 20 gives code 5. FLAG_IMMUTABLE
     * is required from Android 12.
     */
    private PendingIntent createPausePendingIntent(String url) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DOWNLOAD_URL, url);
        intent.setAction(ACTION_DOWNLOAD_STATE);
        intent.addCategory(appContext.getPackageName());
        int code = ZhikeDownloadHelper.getDownloadId(url) >> 2;
        return PendingIntent.getBroadcast(appContext, code, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }



    /**
     * Called on every startDownload. The flag makes later calls no-ops, so the download listener
     * and the receiver are added once, on the application context.
     */
    private void registerReceiver() {
        if (receiverRegistered) {
            return;
        }
        ZhikeDownloadHelper.getInstance(appContext).addDownloadListener(downloadListener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_DOWNLOAD_STATE);
        intentFilter.addCategory(appContext.getPackageName());
        // Android 13 added the exported flag. With NOT_EXPORTED, only broadcasts from this app
        // reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(downloadReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(downloadReceiver, intentFilter);
        }
        receiverRegistered = true;
    }

    /**
     * Toggles a download from the notification button. Status -2 resumes; any other status pauses
     * and repaints at once.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ((intent == null) || (intent.getAction() == null)) {
                return;
            }
            switch (intent.getAction()) {
                case ACTION_DOWNLOAD_STATE:
                    String url = intent.getStringExtra(EXTRA_DOWNLOAD_URL);
                    if (!TextUtils.isEmpty(url)) {
                        int state = ZhikeDownloadHelper.getStatus(url);
                        // Resuming passes no names. The URL is already in downloadBeans, so
                        // addDownloadTask keeps the stored names and notification choice.
                        if (state == -2) {
                            // 继续
                            startDownload(url, null, null);
                        } else {
                            // 暂停
                            ZhikeDownloadHelper.getInstance(context).pause(url);
                            showNotification(url);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * A URL that is already tracked is ignored, including a differing needNotify. The package is
     * still added to the install exclusion list on every call, outside the lock.
     */
    private void addDownloadTask(String url, String appName, String packageName, boolean needNotify) {
        synchronized (downloadBeans) {
            if (downloadBeans.containsKey(url)) {
                return;
            }
            downloadBeans.put(url, new ZhikeDownloadBean(url, appName, packageName));
            if(needNotify){
                notifyPackages.add(url);
            }
        }
        // 下载的时候就加入到排除数组中
        OperateInstallDataManager.getInstance().addInstallApkExcludePackageList(packageName);
    }

    public void startDownload(String url, String appName, String packageName) {
        startDownload(url, appName, packageName, false);
    }

    /**
     * Registration comes before any branch so the listener sees this download's events. An
     * installed app is opened, an already finished file is installed, and otherwise the download
     * starts.
     */
    public void startDownload(String url, String appName, String packageName, boolean needNotify) {
        LogUtils.logi(null, "start download pkbName : " + packageName + ", url : " + url);
        addDownloadTask(url, appName, packageName, needNotify);
        registerReceiver();
        if (DeviceUtils2.isAppInstalled(appContext, packageName)) {
            DeviceUtils2.openApp(appContext, packageName);
            reportDownState("点击广告打开应用", packageName);
        } else if (ZhikeDownloadHelper.isDownloaded(url)) {
            File file = new File(ZhikeDownloadHelper.getFilePath(url));
            DeviceUtils2.installApk(appContext, file);
            reportInstallState("点击广告开始安装", packageName);
            InstallAppData installAppData = new InstallAppData();
            installAppData.setAdSource("commonad");
            installAppData.setPackageName(packageName);
            installAppData.setFilePath(ZhikeDownloadHelper.getFilePath(url));
            InstallReminderManager.getInstance().scan(installAppData);
        } else {
            ZhikeDownloadHelper.getInstance(appContext).startDownload(url, appName, false);
            ToastUtils.makeToast(appContext, "已开始下载", Toast.LENGTH_SHORT).show();
        }
    }

    // 预下载
    public void preDownload(List<PreDownloadData> plans, int countLimit) {
        // Keeps at most countLimit plans, skipping URLs already tracked, installed apps and
        // finished files; a countLimit of 0 or less keeps none. With a limit of 2 and the second
        // of five plans installed, the first and third are kept. Pre-downloads are not added to
        // downloadBeans.
        final List<PreDownloadData> filterPlans = new ArrayList<>();
        StringBuilder allNames = new StringBuilder();
        StringBuilder filterNames = new StringBuilder();
        for (int i = 0; i < plans.size(); i++) {
            PreDownloadData item = plans.get(i);
            allNames.append("pkgName : ").append(item.getPackageName()).append(";;;;");
            if (filterPlans.size() >= countLimit
                    || downloadBeans.containsKey(item.getDownloadUrl())
                    || DeviceUtils2.isAppInstalled(appContext, item.getPackageName())
                    || ZhikeDownloadHelper.isDownloaded(item.getDownloadUrl())
            ) {
                LogUtils.logw(null, "skip download name : " + item.getPackageName());
                continue;
            }
            filterPlans.add(item);
            filterNames.append("pkgName : ").append(item.getPackageName()).append("url : ").append(item.getDownloadUrl()).append("===============");
        }
        LogUtils.logw(null, "preDownload count limit : " + countLimit + " , all list: " + allNames.toString());
        if (filterPlans.size() == 0) {
            LogUtils.logw(null, "empty preDownload list after filter and return");
            return;
        }
        LogUtils.logi(null, "preDownload list size : " + filterPlans.size() + " after filter : " + filterNames.toString());

        // One listener walks the kept plans one at a time. index is the plan whose task just
        // finished, and each finish starts the next plan with this same listener.
        final BaseDownloadTask.FinishListener callback = new BaseDownloadTask.FinishListener() {
            private int index;

            @Override
            public void over(BaseDownloadTask task) {
                // Detached first, so the finished task no longer holds this listener while it is
                // reused for the next task.
                task.removeFinishListener(this);
                task.setListener(null);
                // A non-null tag under key 999 is treated as failure. In either case the chain
                // goes on with the next plan.
                if (task.getTag(999) != null) {
                    LogUtils.loge(null, "preDownload index : " + index + " fail : name " + task.getFilename() + " , path : " + task.getPath());
                    PreDownloadData item = filterPlans.get(index);
                    reportPreDownloadState("下载失败", item);
                } else {
                    LogUtils.logi(null, "preDownload index : " + index + " success : name " + task.getFilename() + " , path : " + task.getPath());
                    PreDownloadData item = filterPlans.get(index);
                    reportPreDownloadState("下载完成", item);
                }
                index = index + 1;
                if (index < filterPlans.size()) {
                    // 继续下载下一个
                    PreDownloadData item = filterPlans.get(index);
                    LogUtils.logi(null, "start preDownload index " + index + " : pkg " + item.getPackageName() + " , url : " + item.getDownloadUrl());
                    reportPreDownloadState("开始下载", item);
                    ZhikeDownloadHelper.getInstance(appContext).preDownload(item.getDownloadUrl(), item.getPackageName(), this);
                } else {
                    // 下载完成
                    LogUtils.logi(null, "preDownload index success : " + index + " and finish download list");
                }
            }
        };

        // Only the first task starts here, and the rest follow from the listener. The empty check
        // above guarantees an element exists.
        PreDownloadData item = filterPlans.get(0);
        LogUtils.logi(null, "start preDownload index 0 : pkg " + item.getPackageName() + " , url : " + item.getDownloadUrl());
        ZhikeDownloadHelper.getInstance(appContext).preDownload(item.getDownloadUrl(), item.getPackageName(), callback);
    }

    /**
     * A later plan for the same package replaces the earlier one.
     */
    public void putAdPlan(String pkgName, AdPlanDto adPlanDto) {
        adPlanMap.put(pkgName, adPlanDto);
    }

    /**
     * Returns true only when a plan exists for the package, which is exactly when the install gets
     * reported.
     */
    public boolean tryReportInstalled(String packageName) {
        AdPlanDto adPlanDto = adPlanMap.get(packageName);
        if (adPlanDto != null) {
            reportInstallState("安装成功", packageName);
            return true;
        }
        return false;
    }

    /**
     * Without a stored plan nothing is sent. Statistics go out only when the plan has origin info,
     * and material fields are added only when present. Exceptions are swallowed so reporting never
     * disturbs the caller.
     */
    public void reportInstallState(String state, String packageName) {
        AdPlanDto adPlanDto = adPlanMap.get(packageName);
        if (adPlanDto != null) {
            try {
                Map<String, Object> params = new HashMap<>();
                params.put("adInstallState", state);
                params.put("commonAdResourceId", adPlanDto.getResourceId());
                MaterialDto materialDto = adPlanDto.getMaterialDto();
                if (materialDto != null) {
                    params.put("materialButton", materialDto.getButton());
                    params.put("materialDetail", materialDto.getDetail());
                    params.put("materialIcon", materialDto.getIcons());
                    params.put("materialId", materialDto.getId());
                    params.put("materialImage", materialDto.getImage());
                    params.put("materialLabel", materialDto.getLabel());
                }

                OriginAdInfo originAdInfo = adPlanDto.getOriginAdInfo();
                if (originAdInfo != null) {
                    ZhikeAdStatistics.getInstance(appContext)
                            .logAdAction(
                                    originAdInfo.getAdPlacement(),
                                    originAdInfo.getAdSource(),
                                    originAdInfo.getAd_source_id(),
                                    originAdInfo.getAd_style(),
                                    params
                            );
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Same rules as reportInstallState, but the state is sent as a download event under
     * "adDownState".
     */
    public void reportDownState(String state, String packageName) {
        AdPlanDto adPlanDto = adPlanMap.get(packageName);
        if (adPlanDto != null) {
            try {
                Map<String, Object> params = new HashMap<>();
                params.put("adDownState", state);
                params.put("commonAdResourceId", adPlanDto.getResourceId());
                MaterialDto materialDto = adPlanDto.getMaterialDto();
                if (materialDto != null) {
                    params.put("materialButton", materialDto.getButton());
                    params.put("materialDetail", materialDto.getDetail());
                    params.put("materialIcon", materialDto.getIcons());
                    params.put("materialId", materialDto.getId());
                    params.put("materialImage", materialDto.getImage());
                    params.put("materialLabel", materialDto.getLabel());
                }

                OriginAdInfo originAdInfo = adPlanDto.getOriginAdInfo();
                if (originAdInfo != null) {
                    ZhikeAdStatistics.getInstance(appContext)
                            .logAppDownload(
                                    originAdInfo.getAdPlacement(),
                                    originAdInfo.getAdSource(),
                                    originAdInfo.getAd_source_id(),
                                    originAdInfo.getAd_style(),
                                    params
                            );
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Needs no stored ad plan, since placement and source come from the pre-download entry itself.
     */
    public void reportPreDownloadState(String state, PreDownloadData adPlanDto) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("adDownState", state);
            params.put("ad_app_pkg_name", adPlanDto.getPackageName());

            ZhikeAdStatistics.getInstance(appContext)
                    .logPreDownload(
                            adPlanDto.getAdPlacement(),
                            adPlanDto.getAdSource(),
                            adPlanDto.getAdSourceId(),
                            params
                    );
        } catch (Exception e) {

        }
    }

}
