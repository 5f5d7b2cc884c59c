/*
 * Static entry point for the event reporting module. init stores the channel, shared parameters
 * and record limit in InfocSettings, points InfocReporter at the app context, and once sets up its
 * receivers, an hourly alarm and a job. It also registers an activity lifecycle tracker.
 * reportData wraps each table row in a ReportRow and queues it on the same reporter unless the
 * reporter's mode is CLOSED. The other methods expose class fields or reporter state.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;

import java.io.InputStream;

import com.cm.base.infoc.base.ActivityLifecycleTracker;
import com.cm.base.infoc.base.InfocReporter;
import com.cm.base.infoc.base.InfocSettings;
import com.cm.base.infoc.data.DeviceInfo;
import com.cm.base.infoc.data.ReportPolicy;
import com.cm.base.infoc.data.ReportRow;
import com.cm.base.infoc.data.ReportMode;

public class ReporterConfig {
    private static DeviceInfo reportCallback; // 描述：数据回调接口
    private static String channelName;// 描述：渠道名称
    private static boolean reporterInitialized; // 描述：上报模块是否初始化
    /**
     * Becomes false when init receives a null callback; no code in this class sets it back to
     * true.
     */
    private static boolean dataCollectionEnabled = true;//未传入回调时关闭
    private static int maxRecordCount = 7; // 描述：数据couter最大值
    private static String pauseAction = "sdk_onPause";
    private static String resumeAction = "sdk_onResume";
    private static ReportPolicy reportPolicy = ReportPolicy.All;
    private static int reportIntervalSeconds = 30; // 描述：上传的间隔时间
    private static String sdkVersion = "3.0.1_s"; // 描述：sdk的版本号

    public static String getSdkVersion() {
        return sdkVersion;
    }

    public static void setDebugLogEnabled(boolean enabled) {
        InfocLog.debugEnabled = enabled;
    }

    public static void init(
            Application app,
            String channel,
            ContentValues publicParams,
            int maxRecordCount,
            DeviceInfo reportCallback
    ) {
        // With a null callback, the earlier callback field is kept and only collection is switched
        // off.
        if (reportCallback == null) {
            dataCollectionEnabled = false;
        } else {
            ReporterConfig.reportCallback = reportCallback;
        }

        InfocSettings settings = InfocSettings.getInstance();
        settings.channelName = channel;
        channelName = channel;
        settings.contentValues = publicParams;
        // The maxRecordCount parameter goes only to settings.recordLimit; the class field of the
        // same name keeps its initial 7.
        settings.recordLimit = maxRecordCount;
        settings.enabled = true;

        // 初始化传入上下文
        InfocReporter reporter = InfocReporter.getInstance();
        reporter.context = app.getBaseContext();
        InfocInitializer.init(app.getBaseContext());

        // The handler is created first inside this block, so a second init finds it non-null and
        // skips the receiver, alarm and job setup.
        if (reporter.context != null && reporter.handler == null &&
                reporter.cacheEnabled) {
            reporter.handler = new Handler(reporter.context.getMainLooper());
            try {
                InfocLog.debug("initAutoPoster");
                IntentFilter connectionFilter = new IntentFilter();
                connectionFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                // The same receiver is registered three times, once per filter: connectivity,
                // locale change and the timer action.
                reporter.context.registerReceiver(reporter.networkReceiver, connectionFilter);

                IntentFilter localeFilter = new IntentFilter();
                localeFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
                reporter.context.registerReceiver(reporter.networkReceiver, localeFilter);

                IntentFilter activityTimerFilter = new IntentFilter();
                activityTimerFilter.addAction("com.cm.base.infoc.kinfoc.ActivityTimer");
                // RECEIVER_NOT_EXPORTED exists from API 33 and stops other apps from delivering
                // the custom timer action; older releases use the two-argument overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    reporter.context.registerReceiver(reporter.networkReceiver, activityTimerFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    reporter.context.registerReceiver(reporter.networkReceiver, activityTimerFilter);
                }

                Intent intent = new Intent();
                intent.setAction("com.cm.base.infoc.kinfoc.ActivityTimer");
                // FLAG_IMMUTABLE supplies the mutability flag that Android 12 and later require
                // for pending intents.
                PendingIntent sender = PendingIntent
                        .getBroadcast(reporter.context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                AlarmManager alarmManager = (AlarmManager) (reporter.context
                        .getSystemService(reporter.context.ALARM_SERVICE));
                if (alarmManager != null) {
                    // RTC does not wake the device. The alarm first fires 12000 ms (12 s) after
                    // init, then about every hour, and broadcasts the timer action the receiver
                    // listens for.
                    alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() +
                            12000L, AlarmManager.INTERVAL_HOUR,
                            sender);
                }
                reporter.scheduleJob();
            } catch (Exception e) {
                InfocLog.logException(e);
            }
        }

        // Each call adds a new tracker, so calling init twice registers two.
        app.registerActivityLifecycleCallbacks(
                new ActivityLifecycleTracker());
    }

    /**
     * syncOnly selects the row id: reportData("t", v, false) queues a row with id 1, and true
     * queues id 4. Both paths go through enqueue.
     */
    public static void reportData(String tableName, ContentValues values, boolean syncOnly) {
        InfocReporter reporter = InfocReporter.getInstance();
        // In CLOSED mode the row is dropped rather than queued.
        if (reporter.reportMode == ReportMode.CLOSED) {
            InfocLog.debug("上报被关闭");
            return;
        }
        InfocLog.debug("上报数据：tableName:" + tableName);
        if (!syncOnly) {
            ReportRow record = new ReportRow();
            record.rowId = 1;
            record.contentValues = values;
            record.tableName = tableName;
            reporter.enqueue(record);
        } else {
            ReportRow record = new ReportRow();
            record.rowId = 4;
            record.contentValues = values;
            record.tableName = tableName;
            reporter.enqueue(record);
        }
    }

    @Deprecated
    public static void reportDataLegacy(String tableName, String data, boolean legacySync) {
        // ContentValuesParser turns the string into ContentValues before the normal reporting
        // path.
        ContentValues values = ContentValuesParser.parse(data);
        reportData(tableName, values, legacySync);
    }

    public static String getChannelName() {
        return channelName;
    }

    public static void setChannelName(String name) {
        channelName = name;
    }

    public static ReportPolicy getReportPolicy() {
        return reportPolicy;
    }

    public static int getMaxRecordCount() {
        return maxRecordCount;
    }

    public static int getReportIntervalSeconds() {
        return reportIntervalSeconds;
    }

    /**
     * This is the mode that reportData checks against CLOSED.
     */
    public static ReportMode getReportState() {
        return InfocReporter.getInstance().reportMode;
    }

    public static DeviceInfo getReportCallback() {
        return reportCallback;
    }

    public static boolean isDataCollectionEnabled() {
        return dataCollectionEnabled;
    }

    public static void setInputStream(InputStream is) {
        // Stores the stream on the reporter; nothing in this class reads or closes it.
        InfocReporter.getInstance().datStream = is;
    }

    public static boolean isReporterInitialized() {
        return reporterInitialized;
    }
}
