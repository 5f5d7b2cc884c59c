package com.obraren.sceneadsdk.base.services;

import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.base.beans.qzxsign.QzxSignInDialogBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/**
 * app 的福利页面服务（金币弹窗等），由 app 用 ServiceManager 登记。
 */
public interface ISupportService {

    /**
     * 金币弹窗：奖励 coin 个金币，multiple 是倍数
     */
    void openJddDialog(Context context, int coin, int multiple, SceneAdPath sceneAdPath);

    /**
     * 签到弹框，signInData 是 signInDialog 路由的 param
     */
    void showSignInDialog(String signInData, SceneAdPath sceneAdPath);

    /**
     * 趣赚享签到弹框
     */
    void showQzxSignInDialog(QzxSignInDialogBean bean, SceneAdPath sceneAdPath);

    /**
     * 新用户弹框，config 是弹框配置
     */
    void showZjtxNewUserDialog(String config);

    /**
     * 通用弹框：showCondition 是版本条件，icon 是配置
     */
    void LaunchGeneralDialog(Context context, int showCondition, String icon, SceneAdPath sceneAdPath);

    /**
     * 提现页
     */
    void launchWithdrawActivity(Context context);

    /**
     * 签到福利页，intent 带 start_from、back_route 和 type
     */
    void openSignFuliActivity(Context context, Intent intent);

    /**
     * 成语答题页，intent 带 back_route 和 type
     */
    void launchIdiomAnswer(Context context, Intent intent);

    /**
     * 转盘页，intent 带 configJsonObject、start_from、back_route 和 type
     */
    void openWheel(Context context, Intent intent);
}
