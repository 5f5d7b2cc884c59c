/*
 * An abstract holder of seven session strings with plain getters and setters; copyTo pushes every
 * field into another instance.
 */
package unnamed;

/**
 * Session information
 */
public abstract class SessionInfo {
    /**
     * The fields are protected, so subclasses can read them directly without the getters.
     */
    protected String region;

    protected String userId;

    protected String channel;

    protected String appId;

    protected String sessionId;

    protected String token;

    protected String deviceId;

    public String getUserId() {
        return userId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getChannel() {
        return channel;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * The copy goes through the target's setters, so a subclass that overrides a setter sees each
     * value; a null target is ignored.
     */
    public void copyTo(SessionInfo targetSessionInfo) {
        if (targetSessionInfo == null) {
            return;
        }
        // References are shared, but Strings are immutable, so later setter calls on either
        // instance don't affect the other.
        targetSessionInfo.setAppId(getAppId());
        targetSessionInfo.setDeviceId(getDeviceId());
        targetSessionInfo.setToken(getToken());
        targetSessionInfo.setUserId(getUserId());
        targetSessionInfo.setRegion(getRegion());
        targetSessionInfo.setChannel(getChannel());
        targetSessionInfo.setSessionId(getSessionId());
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setToken(String enToken) {
        this.token = enToken;
    }

    public String getToken() {
        return token;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAppId() {
        return appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRegion() {
        return region;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
