/*
 * Sends a periodic heartbeat. startHeartbeat arms repeating alarm id 4 on the "heartbeat"
 * scheduler, first after five minutes and then every 25 minutes. Each firing tracks an
 * sdk_heartbeat event, calls NetHolder.check and SceneAdSdk.requestXmossConfig when the
 * application is available, and logs the time.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.statistics.StatisticsTracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import net.keep.NetHolder;

import org.json.JSONObject;

/**
 * 心跳
 */
public class HeartbeatManager {
    /** 心跳间隔 */
    private final static int HEARTBEAT_INTERVAL_MS = 25 * 60 * 1000;
    /** 首次心跳的延迟 */
    private final static int HEARTBEAT_DELAY_MS = 5 * 60 * 1000;
    /** 心跳定时器 */
    private static Timer timer;
    /** 心跳定时器 */
    private static AlarmScheduler heartbeatAlarm;

    /**
     * 启动心跳定时器
     */
    public static void startHeartbeat() {
        // A second call cancels id 4 before scheduling again, so repeated starts keep one
        // heartbeat instead of stacking. The scheduler is looked up only once and then cached.
        if(heartbeatAlarm != null) {
            // 闹钟已经启动，先取消原先设置的闹钟
            heartbeatAlarm.cancelAlarm(4);
        } else {
            heartbeatAlarm = AlarmSchedulerManager.getInstance(SceneAdSdk.getApplication()).getScheduler("heartbeat");
        }

        log(currentTimestamp() + " 开始心跳定时器");
        // Uses a first delay of 300000 ms and an interval of 1500000 ms; true records the alarm
        // type as one that wakes the device.
        heartbeatAlarm.scheduleRepeatingAlarm(4, HEARTBEAT_DELAY_MS, HEARTBEAT_INTERVAL_MS, true,
                new AlarmScheduler.AlarmListener() {
                    @Override
                    public void onAlarm(int alarmId) {
                        // 心跳埋点
                        Application application = SceneAdSdk.getApplication();
                        // Without an application, no event is tracked and no refresh is made, but
                        // the firing is still logged.
                        if (application != null) {
                            JSONObject object = new JSONObject();
                            StatisticsTracker.getInstance(application).track("sdk_heartbeat", object);
                            // 更新配置和网络插件
                            refreshConfig(application);
                        }
                        log(currentTimestamp() + " 心跳定时器触发");
                    }
                });
    }

    private static void log(String log) {
        if (SceneAdSdk.isDebug()) {
            Log.i("xmscenesdk", log);
        }

        // Writing to the log file needs non-null params that allow it, while logcat output needs
        // debug mode.
        if (SceneAdSdk.getParams() != null ? SceneAdSdk.getParams().isCanWriteLogFile() : false) {
            HeartbeatLogger.append(log);
        }
    }

    private static void refreshConfig(Context context) {
        NetHolder.check(context);
        SceneAdSdk.requestXmossConfig();
    }

    /**
     * 返回当前的格式化后的时间
     */
    public static String currentTimestamp() {
        Date currentDate = new Date();
        // A fresh formatter per call means no SimpleDateFormat instance is shared between threads.
        // The output uses the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(currentDate);
    }

}
