/*
 * Mutable record of one buffered log line: its message and the millisecond time it was recorded.
 * The no-argument constructor and the setters let LogBuffer refill existing instances.
 */
package unnamed;

public class LogEntry {

    private long timestamp;
    private String message;

    public LogEntry(){}
    public LogEntry(long timestamp, String message) {
        this.timestamp = timestamp;
        this.message = message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


}
