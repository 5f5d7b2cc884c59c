/*
 * Push provider backed by MiPushClient. init records the AppContext and registers only when
 * running in the app's main process. Alias binding and unbinding delegate to the client.
 * isMainProcess reads appContext, so init must assign it before that check runs.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.tornetra.animal_elimination.AppContext;
import com.tornetra.animal_elimination.push.PushProvider;

import java.util.List;

/**
 * 小米手机推送注册器
 */
public class MiPushRegistrar implements PushProvider {
    public static final String MIPUSH_PACKAGE = "com.tornetra.animal_elimination.mipush";
    private static final String EMPTY_TAG = "";
    private static final String EMPTY_SUFFIX = "";
    /**
     * Assigned in init and read by isMainProcess; null until init runs.
     */
    private AppContext appContext;

    public MiPushRegistrar() {
    }

    @Override
    public void init(AppContext appContext) {
        this.appContext = appContext;
        if (isMainProcess()) {
            // 只在主进程中注册
            MiPushClient.registerPush(appContext, EMPTY_TAG, EMPTY_SUFFIX);
        }
    }

    @Override
    public boolean bindAlias2(Context context, String alias) {
        boolean ret = false;
        try {
            // Exceptions from setAlias are caught and turned into false; true means only that the
            // call did not throw.
            MiPushClient.setAlias(context, alias, null);
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public boolean unbindAlias(Context context, String alias) {
        // Unlike bindAlias2, exceptions here propagate, and true is returned whenever the call
        // completes.
        MiPushClient.unsetAlias(context, alias, null);
        return true;
    }

    private boolean isMainProcess() {
        ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos =
                activityManager != null ? activityManager.getRunningAppProcesses() : null;
        if (processInfos != null) {
            String mainProcessName = appContext.getPackageName();
            int myPid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                // Requires the current pid and a process name equal to the package name, which is
                // Android's default main process name; secondary processes with a suffixed name do
                // not match.
                if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                    return true;
                }
            }
        }
        // Also false when the ActivityManager or the process list is unavailable, so registration
        // is skipped in that case.
        return false;
    }

    @Override
    public int getPushType() {
        return PushMessageHandler.TYPE_PASS_THROUGH;
    }
}
