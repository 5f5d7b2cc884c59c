package com.obraren.sceneadsdk.adcore.utils.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.statistics.StatisticsUtils;

import org.cocos2dx.javascript.web.CocosWebViewActivity;

/**
 * 推啊广告：用网页页面打开广告位 slotId 的推啊活动页
 */
public class TuiaUtils {

    /**
     * 推啊活动页，参数 adslotId 是广告位
     */
    private static final String TUIA_URL = "https://engine.tuia.cn/index/activity";

    /**
     * 用 CocosWebViewActivity 打开；style 同 webview 路由：1 不显示标题栏
     */
    public static void openTuia(Context context, String slotId, int style, SceneAdPath sceneAdPath) {
        // slotId is appended without URL encoding, so it must already be URL-safe.
        String url = TUIA_URL + "?adslotId=" + slotId;
        Intent intent = new Intent(context, CocosWebViewActivity.class);
        intent.putExtra("htmlUrl", StatisticsUtils.addSceneAdPath(url, sceneAdPath));
        // The title shows for every style except 1.
        intent.putExtra("showTitle", style != 1);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
