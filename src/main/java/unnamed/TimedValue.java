/*
 * A mutable key/value pair of strings stamped with a long timestamp; the timestamp starts at 0,
 * and the key and value start as null until set.
 */
package unnamed;

public class TimedValue {
    private long timestamp = 0;

    private String key;

    private String value;

    public String getKey() {
        return key;
    }

    public void setTimestamp(long newTimestamp) {
        this.timestamp = newTimestamp;
    }

    public void setKey(String newKey) {
        this.key = newKey;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
