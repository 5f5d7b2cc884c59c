package com.obraren.sceneadsdk.base.common;

/**
 * EventBus 上发的事件：what 区分事件，data 是附带的数据。
 */
public class BaseEvent<T> {

    /**
     * There are no setters, so an event is fixed once built. The no-arg constructor leaves what at
     * 0 and data null.
     */
    private int what;
    private T data;

    public BaseEvent() {
    }

    public BaseEvent(int what) {
        this.what = what;
    }

    public BaseEvent(int what, T data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public T getData() {
        return data;
    }
}
