package com.obraren.sceneadsdk.adcore.core;

/**
 * AdWorker 交给 loader 的监听：先由 AdWorker 处理（统计、缓存、记下成功的 loader），
 * 再转给调用方的监听 {@link #getSourceListener()}。
 */
public interface IAdListenerProxy extends IAdListener {

    /**
     * Gives code that holds the proxy direct access to the caller's original listener.
     */
    IAdListener getSourceListener();
}
