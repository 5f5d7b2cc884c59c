package com.obraren.sceneadsdk.base.services;

import android.app.Activity;

/**
 * 推送服务，由推送模块用 ServiceManager 登记。
 */
public interface IJPushService {

    /**
     * 推送来源（start_from=push）的网页用的详情页
     */
    Class<? extends Activity> getDetailActivity();
}
