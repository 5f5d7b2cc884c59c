package com.obraren.sceneadsdk.base.net;

import unnamed.ThreadUtils;

/**
 * 在主线程通知 NetCallback，callback 是 null 时不做事。
 */
public class NetCallbackHelper {

    public static <T> void notifySuccess(NetCallback<T> callback, T result) {
        if (callback == null) {
            return;
        }
        // Always posted to the UI thread, so callbacks may touch views even when the request
        // finished on a worker thread.
        ThreadUtils.runOnUiThread(() -> callback.onSuccess(result));
    }

    public static <T> void notifyFail(NetCallback<T> callback, String msg) {
        if (callback == null) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> callback.onFail(msg));
    }
}
