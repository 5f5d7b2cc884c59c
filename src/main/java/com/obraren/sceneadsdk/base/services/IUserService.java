package com.obraren.sceneadsdk.base.services;

import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.net.RequestListener;

/**
 * app 的用户服务，由 app 用 ServiceManager 登记。
 */
public interface IUserService {

    /**
     * 加首次金豆豆（jddFirstDialog 路由）
     */
    void addJddFirstCoin(SceneAdPath sceneAdPath);

    /**
     * 从服务端取用户信息（含金币），结果交给 listener
     */
    void getUserInfoFromNet(RequestListener<UserInfoBean> listener);
}
