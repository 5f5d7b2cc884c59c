package com.obraren.sceneadsdk.base.net;

/**
 * 在主线程通知请求结果，callback 是 null 时不做事（交给 {@link NetCallbackHelper}）。
 */
public class CallbackDispatcher {

    /**
     * Same as NetCallbacks.success; both go through NetCallbackHelper.
     */
    public static <T> void dispatchSuccess(NetCallback<T> callback, T result) {
        NetCallbackHelper.notifySuccess(callback, result);
    }

    public static <T> void dispatchFail(NetCallback<T> callback, String msg) {
        NetCallbackHelper.notifyFail(callback, msg);
    }
}
