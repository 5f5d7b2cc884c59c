package com.obraren.sceneadsdk.statistics;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * SDK 的埋点：事件交给神策上报。
 */
public class StatisticsTracker {

    private static final String TAG = "StatisticsTracker";

    private static volatile StatisticsTracker sInstance;

    /** 路由 param 的 sa_page_enter：之后进入的页面的来源 */
    private static String sPageEnter;

    private StatisticsTracker(Context context) {
    }

    public static StatisticsTracker getInstance(Context context) {
        if (sInstance == null) {
            synchronized (StatisticsTracker.class) {
                if (sInstance == null) {
                    sInstance = new StatisticsTracker(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 记下路由带来的页面来源
     */
    public static void onPageEnter(String pageEnter) {
        sPageEnter = pageEnter;
    }

    /**
     * 上报一个事件，content 是事件的属性，可以是 null
     */
    public void doStatistics(String eventName, JSONObject content) {
        if (SceneAdSdk.isDebug()) {
            LogUtils.logi(TAG, "doStatistics " + eventName + " " + content);
        }
        SensorsDataAPI.sharedInstance().track(eventName, content);
    }
}
