package com.obraren.sceneadsdk.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * 第三方埋点：SDK 的统计事件（如 ad_show、ad_click）同时交给 app 自己的统计。
 */
public interface IThirdPartyStatistics {

    /**
     * eventName is the SDK event, such as ad_show; jsonObject holds its properties.
     */
    void execUpload(Context context, String eventName, JSONObject jsonObject);
}
