package com.obraren.sceneadsdk.base.net;

/**
 * 请求结果的回调，与 {@link NetCallback} 是同一回事：成功时给出解析好的结果，失败时给出原因。
 */
public interface RequestListener<T> extends NetCallback<T> {
}
