package com.obraren.sceneadsdk.base.net;

/**
 * 请求结果的回调
 */
public interface NetRequestListener {

    void onSuccess(Object result);

    void onFail(String errorMessage);
}
