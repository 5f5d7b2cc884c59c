/*
 * Mutable event holding an integer type, such as one of the TYPE constants, and an optional
 * untyped payload.
 */
package unnamed;

public class DownloadTaskEvent {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    private int type;
    private Object data;

    public DownloadTaskEvent(int type) {
        // Leaves the payload null for events that carry only a type.
        this(type, null);
    }

    public DownloadTaskEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
