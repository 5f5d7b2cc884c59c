// Stand-in for a Meizu push status (SDK not served).
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus {

    private final String pushId;

    public PushSwitchStatus(String pushId) {
        this.pushId = pushId;
    }

    public String getPushId() {
        return pushId;
    }
}
