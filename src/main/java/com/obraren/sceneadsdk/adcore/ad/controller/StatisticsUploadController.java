package com.obraren.sceneadsdk.adcore.ad.controller;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * 上传 SDK 的统计事件（Mustang_* 广告事件、错误事件）。事件属性按神策的预置属性组织，交给神策上报。
 */
public class StatisticsUploadController {

    private static volatile StatisticsUploadController sInstance;

    private final Context mContext;

    private StatisticsUploadController(Context context) {
        // Uses the application context so the singleton does not keep an activity alive.
        mContext = context.getApplicationContext();
    }

    public static StatisticsUploadController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (StatisticsUploadController.class) {
                if (sInstance == null) {
                    sInstance = new StatisticsUploadController(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * The properties go to Sensors Analytics unchanged; this class adds nothing to them.
     */
    public void uploadEvent(String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance(mContext).track(event, properties);
    }
}
