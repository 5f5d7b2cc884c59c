/*
 * A session policy backed by one SessionInfo. createRecord copies its seven current fields into a
 * new SessionRecord, and isInRange passes the app id and both timestamps to an external static
 * helper.
 */
package unnamed;

public class SessionRecordFactory implements SessionPolicy {
    private SessionInfo sessionInfo;

    public SessionRecordFactory(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    @Override
    public SessionRecord createRecord() {
        // A fresh record is built on each call, so later changes to sessionInfo leave records
        // already created unchanged.
        SessionRecord newSessionRecord = new SessionRecord();
        newSessionRecord.setRegion(sessionInfo.getRegion());
        newSessionRecord.setChannel(sessionInfo.getChannel());
        newSessionRecord.setAppId(sessionInfo.getAppId());
        newSessionRecord.setUserId(sessionInfo.getUserId());
        newSessionRecord.setSessionId(sessionInfo.getSessionId());
        newSessionRecord.setToken(sessionInfo.getToken());
        newSessionRecord.setDeviceId(sessionInfo.getDeviceId());
        return newSessionRecord;

    }

    /**
     * 按应用ID判断两个时间戳是否在同一个会话内
     */
    @Override
    public boolean isInRange(long startTimestamp, long eventTimestamp1) {
        return com.huawei.hianalytics.f.g.char_.do__8(sessionInfo.getAppId(), startTimestamp,
                eventTimestamp1);
    }
}
