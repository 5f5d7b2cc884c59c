package com.obraren.sceneadsdk.base.services;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/**
 * app 的用户服务，由 app 用 ServiceManager 登记。
 */
public interface IUserService {

    /**
     * 加首次金豆豆（jddFirstDialog 路由）
     */
    void addJddFirstCoin(SceneAdPath sceneAdPath);
}
