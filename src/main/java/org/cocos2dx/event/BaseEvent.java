package org.cocos2dx.event;

/**
 * Base of the events posted on the EventBus: what names the event, data is an optional payload
 * (null when the event carries none).
 */
public class BaseEvent {

    private int what;
    private Object data;

    public BaseEvent(int what) {
        this(what, null);
    }

    public BaseEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    /**
     * This is null for events made with BaseEvent(int), and callers must cast any payload
     * themselves.
     */
    public Object getData() {
        return data;
    }
}
