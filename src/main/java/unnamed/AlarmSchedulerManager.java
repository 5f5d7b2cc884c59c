/*
 * Keeps one AlarmScheduler per name behind a process-wide singleton. Each scheduler is created on
 * first request, with an action built from the package name and the given name, so different names
 * never share broadcasts.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * 定时器调度管理
 */
public class AlarmSchedulerManager {
    // 定时器调度的action前缀
    private static final String ALARM_ACTION_PREFIX = ".common.action.alarm.";
    // 单例实例
    private static AlarmSchedulerManager instance = null;
    // 应用全局的上下文ApplicationContext
    private Context appContext;
    // 所有的定时器调度
    private HashMap<String, AlarmScheduler> alarmsByName = new HashMap<String, AlarmScheduler>();

    private AlarmSchedulerManager(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The application context is preferred so registered receivers are not tied to the
        // caller's lifetime; the given context is used only when it is null.
        appContext = applicationContext != null ? applicationContext : context;
    }

    public static AlarmSchedulerManager getInstance(Context context) {
        // The first caller's context is kept, and later calls ignore their argument.
        if(instance == null) {
            instance = new AlarmSchedulerManager(context);
        }
        return instance;
    }

    /**
     * 根据名称得到对应的定时器调度，不存在时创建
     */
    public AlarmScheduler getScheduler(String schName) {
        if(TextUtils.isEmpty(schName)) {
            return null;
        }

        AlarmScheduler scheduler = null;
        synchronized (alarmsByName) {
            scheduler = alarmsByName.get(schName);
            if(scheduler == null) {
                // Example: the name "heartbeat" gives the package name followed by
                // ".common.action.alarm.heartbeat". Lookup and insert share one lock, so each name
                // maps to exactly one scheduler.
                scheduler = new AlarmScheduler(appContext, appContext.getPackageName() + ALARM_ACTION_PREFIX + schName);
                alarmsByName.put(schName, scheduler);
            }
        }
        return scheduler;
    }
}
