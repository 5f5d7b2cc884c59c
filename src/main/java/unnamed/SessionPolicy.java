package unnamed;

/**
 * 会话策略接口
 */
public interface SessionPolicy {
    /**
     * 创建一个新的会话记录
     */
    SessionRecord createRecord();

    /**
     * 如果startTimestamp和endTimestamp在同一个会话就返回true, 否则false.
     */
    boolean isInRange(long startTimestamp, long endTimestamp);
}
