package com.obraren.sceneadsdk.base.net;

/**
 * 在主线程通知请求结果，callback 是 null 时不做事（交给 {@link NetCallbackHelper}）。
 */
public class NetCallbacks {

    /**
     * Equivalent to CallbackDispatcher.dispatchSuccess.
     */
    public static <T> void success(NetCallback<T> callback, T result) {
        NetCallbackHelper.notifySuccess(callback, result);
    }

    public static <T> void fail(NetCallback<T> callback, String msg) {
        NetCallbackHelper.notifyFail(callback, msg);
    }
}
