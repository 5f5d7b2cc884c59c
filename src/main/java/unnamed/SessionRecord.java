package unnamed;

/**
 * A snapshot of the session values, made by SessionRecordFactory.createRecord.
 */
public class SessionRecord extends SessionInfo {
}
