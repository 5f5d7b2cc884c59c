package com.obraren.sceneadsdk.statistics;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import java.util.Map;

/**
 * SDK 的埋点：事件交给神策上报。
 */
public class StatisticsTracker {

    private static final String TAG = "StatisticsTracker";

    /**
     * Volatile so that a thread which sees the instance as non-null also sees it fully
     * constructed.
     */
    private static volatile StatisticsTracker sInstance;

    /** 之后进入的页面的来源：页面的 enterFrom 或路由 param 的 sa_page_enter */
    private static String sFrom;

    private StatisticsTracker(Context context) {
    }

    /**
     * The constructor keeps nothing of the context, so any context, even null, works, and every
     * call returns the same instance.
     */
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
        // This writes the same field as setFrom, so the last writer wins. The value stays until it
        // is overwritten and goes with every later page_view.
        sFrom = pageEnter;
    }

    /**
     * 上报一个事件，content 是事件的属性，可以是 null
     */
    public void doStatistics(String eventName, JSONObject content) {
        // The event is logged only when the SDK is in debug mode; it is reported either way.
        if (SceneAdSdk.isDebug()) {
            LogUtils.logi(TAG, "doStatistics " + eventName + " " + content);
        }
        SensorsDataAPI.sharedInstance().track(eventName, content);
    }

    /**
     * 上报一个事件，属性放在 Map 里
     */
    public void track(String eventName, Map<String, Object> values) {
        // A null map sends the event without properties rather than with an empty object.
        doStatistics(eventName, values != null ? new JSONObject(values) : null);
    }

    /**
     * 上报一个事件，属性放在 JSONObject 里（同 doStatistics）
     */
    public void track(String eventName, JSONObject content) {
        doStatistics(eventName, content);
    }

    /**
     * 上报一个事件，属性都是字符串
     */
    public void trackEvent(String eventName, Map<String, String> values) {
        doStatistics(eventName, values != null ? new JSONObject(values) : null);
    }

    /**
     * 上报一个事件，属性放在 JSONObject 里
     */
    public void trackEvent(String eventName, JSONObject content) {
        doStatistics(eventName, content);
    }

    /**
     * 记下下一个页面是从哪里进来的，随页面浏览事件一起上报
     */
    public static void setFrom(String from) {
        sFrom = from;
    }

    /**
     * 页面浏览事件
     */
    public void trackPage(String pageName) {
        JSONObject content = new JSONObject();
        try {
            content.put("page_name", pageName);
            // JSONObject.put with a null value removes the key, so without a source the event has
            // no "from" at all. If a put throws, the error is printed and the event is still sent.
            content.put("from", sFrom);
        } catch (Exception e) {
            e.printStackTrace();
        }
        doStatistics("page_view", content);
    }
}
