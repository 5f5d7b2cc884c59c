package com.obraren.sceneadsdk.base.common;

/**
 * 网页 JS 接口回给所在页面的事件
 */
public interface WebEventListener {
}
