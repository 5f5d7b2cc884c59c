package com.obraren.sceneadsdk.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/**
 * 埋点相关的工具
 */
public class StatisticsUtils {

    /**
     * 把活动入口和活动 id 作为参数 activityEntrance、activityId 加到 url 上，空的不加
     */
    public static String addSceneAdPath(String url, SceneAdPath sceneAdPath) {
        // A null or empty url, or a null path, gives back the url unchanged.
        if (TextUtils.isEmpty(url) || sceneAdPath == null) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(sceneAdPath.getActivityEntrance())) {
            // Appended after any query parameters already in the url; an existing parameter of the
            // same name is not replaced, so it can appear twice.
            builder.appendQueryParameter("activityEntrance", sceneAdPath.getActivityEntrance());
        }
        if (!TextUtils.isEmpty(sceneAdPath.getActivityId())) {
            builder.appendQueryParameter("activityId", sceneAdPath.getActivityId());
        }
        return builder.build().toString();
    }
}
