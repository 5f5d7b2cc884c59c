package com.obraren.sceneadsdk.base.common;

/**
 * EventBus 上发的消息：what 区分事件，data 是附带的数据。
 */
public class BaseMessage<T> {

    /**
     * Same shape as BaseEvent but a separate type, so EventBus subscribers of one never receive
     * the other.
     */
    private int what;
    private T data;

    public BaseMessage() {
    }

    public BaseMessage(int what) {
        this.what = what;
    }

    public BaseMessage(int what, T data) {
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
