/*
 * Turns crash reports from CrashListenerHub into CrashEvent objects. register hands this reporter
 * to the hub as its callback, and each onCrash call then builds an event from the app context, a
 * fixed tag and name, the JSON text and a millisecond timestamp. unregister detaches through the
 * hub.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * App级别的闪退监控管理类。
 */
public class AppCrashReporter implements CrashCallback {

    /**
     * APP上下文
     */
    private Context appContext;

    /**
     * 单例对象
     */
    private static AppCrashReporter instance;

    /**
     * 构造方法
     *
     * @param appContext
     */
    public AppCrashReporter(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * 获取对象
     *
     * @param appContext
     * @return 对象
     */
    public static AppCrashReporter getInstance(Context appContext) {
        // Locks on CrashListenerHub.class, and the first context wins: later calls return that
        // instance even with another context.
        synchronized (CrashListenerHub.class) {
            if (instance == null) {
                instance = new AppCrashReporter(appContext);
            }
            return instance;
        }
    }

    /**
     * 开始监控
     */
    public void register() {
        CrashListenerHub.getInstance().register(appContext, this);
    }


    @Override
    public void onCrash(JSONObject jsonObject) {
        /**
         * 触发一个CrashEvent发送。
         */
        com.huawei.hianalytics.f.g.char_.do__7(new CrashEvent(appContext, "_instance_ex_tag", "$AppOnCrash", jsonObject.toString(), System.currentTimeMillis()));

    }

    /**
     * 取消监控
     */
    public void unregister() {
        CrashListenerHub.getInstance().unregister();
    }

}
