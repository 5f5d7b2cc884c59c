package com.obraren.sceneadsdk.base.utils.log;

import android.util.Log;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * SDK 日志，只在 debug 模式下输出。tag 为空时用默认 tag。
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "xmscenesdk";

    public static void logv(String tag, String msg) {
        if (SceneAdSdk.isDebug()) {
            Log.v(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void logd(String tag, String msg) {
        if (SceneAdSdk.isDebug()) {
            Log.d(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void logi(String tag, String msg) {
        if (SceneAdSdk.isDebug()) {
            Log.i(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void logw(String tag, String msg) {
        if (SceneAdSdk.isDebug()) {
            Log.w(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void loge(String tag, String msg) {
        if (SceneAdSdk.isDebug()) {
            Log.e(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void loge(String tag, Throwable e) {
        if (SceneAdSdk.isDebug()) {
            Log.e(tagOf(tag), String.valueOf(e), e);
        }
    }

    private static String tagOf(String tag) {
        return tag == null ? DEFAULT_TAG : tag;
    }
}
