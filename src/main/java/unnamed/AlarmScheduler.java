/*
 * Runs numbered alarms for one broadcast action. Each alarm is handed to the system AlarmManager
 * as a PendingIntent carrying its id, and a receiver registered in the constructor maps the
 * returned broadcast back to the stored listener. Scheduling stores one entry per id in a
 * SparseArray that the receiver, cancelAlarm and isScheduled all read, so an id stays known until
 * it is cancelled or, for a one-shot alarm, until it fires. On Android 4.4 and later, repeating
 * alarms are armed for a single firing and re-armed by the receiver each time.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

/**
 * 闹钟调度，通过BroadcastReceiver和系统的AlarmManager结合使用
 */
public class AlarmScheduler {

    /** 闹钟ID的key */
    private static final String ALARM_ID_KEY = "alarmId";
    /** 没有设置闹钟的ID */
    public static final int NO_ALARM = -1;
    /** AlarmManager */
    private AlarmManager alarmManager = null;
    /** 广播 */
    private AlarmReceiver receiver = null;
    /** 所有的闹钟 */
    private SparseArray<AlarmEntry> alarms = new SparseArray<AlarmEntry>();
    /** 上下文 */
    private Context context;
    /** 该闹钟调度的所有闹钟都是用这个action */
    private String action;

    /**
     * Per-id record that lets the receiver find the listener and, for repeating alarms, re-arm the
     * same PendingIntent after intervalMillis.
     */
    private class AlarmEntry {
        PendingIntent pendingIntent;
        AlarmListener listener;
        boolean repeating;
        int alarmType;
        long intervalMillis;

        AlarmEntry(PendingIntent pendingIntent, AlarmListener listener, boolean repeating, int alarmType, long intervalMillis) {
            this.pendingIntent = pendingIntent;
            this.listener = listener;
            this.repeating = repeating;
            this.alarmType = alarmType;
            this.intervalMillis = intervalMillis;
        }
    }

    /** 闹钟监听 */
    public interface AlarmListener {
        void onAlarm(int alarmId);
    }

    /**
     * Registers the receiver right away, so alarms scheduled later on this instance can be
     * delivered back to it.
     */
    public AlarmScheduler(Context context, String action) {
        this.context = context;
        alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        receiver = new AlarmReceiver();
        this.action = action;
        registerReceiver();
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        // From Android 13 a runtime receiver must declare whether it is exported, and
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, which is where these
        // PendingIntents come from.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * 取消所有闹钟
     */
    public void cancelAll() {
        for(int i = 0; i < alarms.size(); i++) {
            AlarmEntry entry = alarms.valueAt(i);
            alarmManager.cancel(entry.pendingIntent);
        }
    }

    /**
     * 设置一次性定时器
     * @param alarmId 闹钟的ID
     * @param delay 触发闹钟的延迟，以毫秒为单位
     * @param anyTime true-触发时唤醒设备
     *                false-触发时不唤醒设备
     * @param listener 监听器
     */
    public void scheduleAlarm(int alarmId, long delay, boolean anyTime, AlarmScheduler.AlarmListener listener) {
        // The listener is required because the receiver calls it without a null check.
        if(listener == null) {
            throw new IllegalArgumentException("参数错误！listener不能为null");
        }

        try {
            // 开启闹钟
            Intent intent = new Intent(action);
            intent.putExtra(ALARM_ID_KEY, alarmId);
            // Using alarmId as the request code gives each id its own PendingIntent. With
            // FLAG_UPDATE_CURRENT, a repeat call with the same id reuses that PendingIntent, so
            // AlarmManager replaces the earlier alarm instead of adding a second one.
            // FLAG_IMMUTABLE meets the mutability declaration Android 12 requires.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The trigger time is wall-clock based: a delay of 300000 fires about five minutes
            // after the call.
            long alarmTime = System.currentTimeMillis() + delay;
            int alarmType = anyTime ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            alarmManager.set(alarmType, alarmTime, pendingIntent);
            // 保存闹钟信息
            alarms.put(alarmId, new AlarmEntry(pendingIntent, listener, false, AlarmManager.RTC_WAKEUP, 0));
        } catch (Exception e) {
            // Failures are only logged. The entry is stored after the system call, so a throw
            // leaves the map unchanged for this id.
            e.printStackTrace();
        }
    }

    /**
     * 设置重复定时器，并且在进入低电耗模式也能及时触发定时器
     * @param alarmId 闹钟的ID
     * @param delay   初次触发闹钟的延迟，以毫秒为单位
     * @param intervalMillis 闹钟触发的周期，以毫秒为单位
     * @param anyTime true-记录为唤醒设备的闹钟类型
     *                false-记录为不唤醒设备的闹钟类型
     * @param listener 监听器
     */
    public void scheduleRepeatingAlarm(int alarmId, long delay, long intervalMillis, boolean anyTime, AlarmScheduler.AlarmListener listener) {
        if(listener == null) {
            throw new IllegalArgumentException("参数错误！listener不能为null");
        }

        try {
            // 开启闹钟
            Intent intent = new Intent(action);
            intent.putExtra(ALARM_ID_KEY, alarmId);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            long alarmTime = System.currentTimeMillis() + delay;
            int alarmType = anyTime ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            // setExactAndAllowWhileIdle and setWindow each arm a single firing, which is why the
            // receiver re-arms repeating entries; only the setRepeating branch repeats on its own.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // android 6.0及以上
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // >=android 4.4
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, alarmTime, intervalMillis, pendingIntent);
            } else {
                // Below Android 4.4 the system repeats the alarm itself, and the receiver does not
                // re-arm it.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmTime, intervalMillis, pendingIntent);
            }
            // 保存闹钟信息
            alarms.put(alarmId, new AlarmEntry(pendingIntent, listener, true, alarmType, intervalMillis));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消闹钟
     * @param alarmId 闹钟的ID
     */
    public void cancelAlarm(int alarmId) {
        // Unknown ids are ignored. Cancelling uses the stored PendingIntent, the same one
        // AlarmManager holds.
        AlarmEntry entry = alarms.get(alarmId);
        if(entry != null) {
            alarmManager.cancel(entry.pendingIntent);
            alarms.remove(alarmId);
        }
    }

    /**
     * 判断闹钟是否已经设定
     */
    public boolean isScheduled(int alarmId) {
        // Returns true from scheduling until cancelAlarm, or until a one-shot alarm fires;
        // repeating entries stay true after firing.
        return alarms.get(alarmId) != null;
    }

    //====================================实现接收闹钟================================================
    /**
     * 接收闹钟的广播
     */
    private class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Drops any broadcast whose action is not this scheduler's own.
            if(!AlarmScheduler.this.action.equals(action)) {
                return;
            }

            // A missing extra gives -1, which is normally absent from the map, so such a broadcast
            // is ignored.
            int alarmId = intent.getIntExtra(ALARM_ID_KEY, -1);
            AlarmEntry entry = alarms.get(alarmId);
            if(entry != null) {
                // A one-shot alarm is removed before its listener runs. A repeating one is
                // re-armed one interval later on Android 4.4 and later, with RTC_WAKEUP.
                if(!entry.repeating) {
                    alarms.remove(alarmId);
                } else {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // android 6.0及以上
                            long alarmTime = System.currentTimeMillis() + entry.intervalMillis;
                            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime, entry.pendingIntent);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // >=android 4.4
                            long alarmTime = System.currentTimeMillis() + entry.intervalMillis;
                            alarmManager.setWindow(AlarmManager.RTC_WAKEUP, alarmTime, entry.intervalMillis, entry.pendingIntent);
                        }
                    } catch (Throwable e) {

                    }
                }
                // The listener runs after a one-shot entry has been removed, so it can schedule
                // the same id again. A failure to re-arm is swallowed and the listener still runs.
                entry.listener.onAlarm(alarmId);
            }
        }
    }

}
