package com.obraren.sceneadsdk.base.net;

/**
 * 请求结果的回调：成功时给出解析好的结果，失败时给出原因。
 */
public interface NetCallback<T> {

    void onSuccess(T t);

    /**
     * msg is the failure reason text.
     */
    void onFail(String msg);
}
