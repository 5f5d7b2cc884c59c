package com.obraren.sceneadsdk.adcore.utils.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewStyle1Activity;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.statistics.StatisticsUtils;

/**
 * 推啊广告：用网页页面打开广告位 slotId 的推啊活动页
 */
public class TuiaUtils {

    /**
     * 推啊活动页，参数 adslotId 是广告位
     */
    private static final String TUIA_URL = "https://engine.tuia.cn/index/activity";

    /**
     * style 同 webview 路由：1 用 CommonWebViewStyle1Activity，其他用 CommonWebViewActivity
     */
    public static void openTuia(Context context, String slotId, int style, SceneAdPath sceneAdPath) {
        String url = TUIA_URL + "?adslotId=" + slotId;
        Intent intent = new Intent(context, style == 1 ? CommonWebViewStyle1Activity.class : CommonWebViewActivity.class);
        intent.putExtra(CommonWebViewActivity.KEY_HTML_URL, StatisticsUtils.addSceneAdPath(url, sceneAdPath));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
