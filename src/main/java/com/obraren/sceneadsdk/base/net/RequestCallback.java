package com.obraren.sceneadsdk.base.net;

/**
 * 请求结果的回调，与 {@link NetCallback} 是同一回事。
 */
public interface RequestCallback<T> extends NetCallback<T> {
}
