/*
 * Registers the app with the PushManager SDK and handles every result through one callback object.
 * init starts registration and passes pushCallback, so the callback must exist before init runs;
 * the field initializer ensures this. On a successful registration the returned ID is stored on
 * AppContext and reported to the server through PushMessageHandler. The other callbacks only log
 * their code and payload. Both alias methods return false without calling the SDK.
 */
package unnamed;

import android.content.Context;

import com.coloros.mcssdk.PushManager;
import com.tornetra.animal_elimination.AppContext;
import com.tornetra.animal_elimination.push.PushProvider;
import com.tornetra.animal_elimination.push.bean.PushId;

import java.util.Arrays;
import java.util.List;

/**
 * oppo 推送注册器
 */
public class HuaweiPushRegistrar implements PushProvider {
    private static final String EMPTY_TAG = "";
    private static final String EMPTY_SUFFIX = "";
    /****
     * 注册后的回调，需在注册之前设置
     */
    private PushCallback pushCallback = new PushCallbackAdapter() {
        /****
         * 返回调用注册接口的结果
         * @param code : 返回码
         * @param registerID : 注册ID
         ****/
        @Override
        public void onRegister(int code, String registerID) {
            // Code 0 counts as success. Only then is the ID saved on AppContext and uploaded,
            // tagged with the same TYPE_REGISTER_ID that getPushType reports.
            if (code == 0) {
                AppContext.instance.setPushId(new PushId(PushMessageHandler.TYPE_REGISTER_ID, registerID));
                PushMessageHandler.reportClientId(PushMessageHandler.TYPE_REGISTER_ID, registerID);
                logResult("", "registerId:" + registerID);
            } else {
                // On failure nothing is stored, and the second argument is logged as the message.
                logResult("", "code=" + code + ",msg=" + registerID);
            }
        }

        @Override
        public void onUnRegister(int code) {
            // Both branches log the same text; unregistering changes no local state.
            if (code == 0) {
                logResult("", "code=" + code);
            } else {
                logResult("", "code=" + code);
            }
        }

        @Override
        public void onGetAliases(int code, List<PushTag> tags) {
            if (code == 0) {
                // tags is dereferenced only on the success branch, so a null list arriving with a
                // failing code does not throw here.
                logResult("获取别名成功", "code=" + code + ",msg=" + Arrays.toString(tags.toArray()));
            } else {
                logResult("", "code=" + code);
            }
        }

        @Override
        public void onSetAliases(int code, List<PushTag> tags) {
            if (code == 0) {
                logResult("设置别名成功", "code=" + code + ",msg=" + Arrays.toString(tags.toArray()));
            } else {
                logResult("", "code=" + code);
            }
        }

        @Override
        public void onUnsetAliases(int code, List<PushTag> tags) {
            if (code == 0) {
                logResult("取消别名成功", "code=" + code + ",msg=" + Arrays.toString(tags.toArray()));
            } else {
                logResult("", "code=" + code);
            }
        }

        @Override
        public void onSetTags(int code, List<PushTag> tags) {
            if (code == 0) {
                logResult("设置标签成功", "code=" + code + ",msg=" + Arrays.toString(tags.toArray()));
            } else {
                logResult("", "code=" + code);
            }
        }

        @Override
        public void onUnsetTags(int code, List<PushTag> tags) {
            if (code == 0) {
                logResult("取消标签成功", "code=" + code + ",msg=" + Arrays.toString(tags.toArray()));
            } else {
                logResult("", "code=" + code);
            }
        }

        @Override
        public void onGetTags(int code, List<PushTag> tags) {
            if (code == 0) {
                logResult("获取标签成功", "code=" + code + ",msg=" + Arrays.toString(tags.toArray()));
            } else {
                logResult("", "code=" + code);
            }
        }

        @Override
        public void onGetPushStatus(int code, int status) {
            // Success needs both code and status to be 0, but either outcome is only logged.
            if (code == 0 && status == 0) {
                logResult("", "code=" + code + ",status=" + status);
            } else {
                logResult("", "code=" + code + ",status=" + status);
            }
        }

        @Override
        public void onGetNotificationStatus(int code, int status) {
            if (code == 0 && status == 0) {
                logResult("", "code=" + code + ",status=" + status);
            } else {
                logResult("", "code=" + code + ",status=" + status);
            }
        }

        /***
         * 回调设置推送时段的结果
         * @param code 返回码
         * @param result 设置返回结果
         */
        @Override
        public void onSetPushTime(int code, String result) {
            // Logged whatever the code is.
            logResult("SetPushTime", "code=" + code + ",result:" + result);
        }
    };

    public HuaweiPushRegistrar() {
    }

    @Override
    public void init(AppContext appContext) {
        //注册时传入回调接口
        try {
            // Results come back through pushCallback. Exceptions thrown by the call are caught, so
            // init returns normally with only a log entry.
            PushManager.getInstance().register(appContext, EMPTY_TAG, EMPTY_SUFFIX, pushCallback);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.log("");
        }
    }

    @Override
    public boolean bindAlias2(Context context, String alias) {
        // Reports failure without calling the SDK, so callers get no alias support from this
        // provider.
        return false;
    }

    @Override
    public boolean unbindAlias(Context context, String alias) {
        return false;
    }

    /**
     * Joins the event name and the detail with a colon; an empty event name gives a line starting
     * with the colon.
     */
    private void logResult(String eventName, String result) {
        AppLogger.log(eventName + ":" + result);
    }

    @Override
    public int getPushType() {
        // Matches the type used when the registration ID is stored and reported in onRegister.
        return PushMessageHandler.TYPE_REGISTER_ID;
    }
}
