package com.obraren.sceneadsdk.base.services;

import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.net.RequestListener;

/**
 * 用户服务：SceneAdSdk.init 用 ServiceManager 登记 UserCoinManager。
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
