package com.obraren.sceneadsdk.base.services;

import android.content.Context;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/**
 * app 的福利页面服务（金币弹窗等），由 app 用 ServiceManager 登记。
 */
public interface ISupportService {

    /**
     * 金币弹窗：奖励 coin 个金币，multiple 是倍数
     */
    void openJddDialog(Context context, int coin, int multiple, SceneAdPath sceneAdPath);
}
