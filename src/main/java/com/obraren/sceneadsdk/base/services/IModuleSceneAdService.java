package com.obraren.sceneadsdk.base.services;

/**
 * 场景广告模块的信息：产品 id 和设备 id
 */
public interface IModuleSceneAdService {

    String getPrdId();

    /**
     * 设备 id（移动安全联盟的 id 优先），取不到时是空
     */
    String getMidInfoDeviceId();
}
