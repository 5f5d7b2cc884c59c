package unnamed;

import java.util.List;

/**
 * OPPO 推送注册、别名、标签、状态等操作的结果回调，code 为 0 表示成功
 */
public interface PushCallback {

    /**
     * code 0 means success, as for every method here.
     */
    void onRegister(int code, String registerID);

    void onUnRegister(int code);

    /**
     * tags holds the aliases or tags the call returned.
     */
    void onGetAliases(int code, List<PushTag> tags);

    void onSetAliases(int code, List<PushTag> tags);

    void onUnsetAliases(int code, List<PushTag> tags);

    void onSetTags(int code, List<PushTag> tags);

    void onUnsetTags(int code, List<PushTag> tags);

    void onGetTags(int code, List<PushTag> tags);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onSetPushTime(int code, String result);
}
