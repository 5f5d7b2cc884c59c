package unnamed;

import java.util.List;

/**
 * PushCallback 的空实现，按需覆写
 */
public class PushCallbackAdapter implements PushCallback {

    /**
     * Every method is empty, so a subclass overrides only the results it cares about and the rest
     * are ignored without error.
     */
    @Override
    public void onRegister(int code, String registerID) {
    }

    @Override
    public void onUnRegister(int code) {
    }

    @Override
    public void onGetAliases(int code, List<PushTag> tags) {
    }

    @Override
    public void onSetAliases(int code, List<PushTag> tags) {
    }

    @Override
    public void onUnsetAliases(int code, List<PushTag> tags) {
    }

    @Override
    public void onSetTags(int code, List<PushTag> tags) {
    }

    @Override
    public void onUnsetTags(int code, List<PushTag> tags) {
    }

    @Override
    public void onGetTags(int code, List<PushTag> tags) {
    }

    @Override
    public void onGetPushStatus(int code, int status) {
    }

    @Override
    public void onGetNotificationStatus(int code, int status) {
    }

    @Override
    public void onSetPushTime(int code, String result) {
    }
}
