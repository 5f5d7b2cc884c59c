package com.obraren.sceneadsdk.statistics.third_party;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

/**
 * 把 SDK 的统计事件转给 app 在 SceneAdParams 里登记的第三方统计；没有登记时什么也不做。
 */
public class ThirdPartyStatistics {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final ThirdPartyStatistics INSTANCE = new ThirdPartyStatistics();

    public static ThirdPartyStatistics getInstance() {
        return INSTANCE;
    }

    public void execUpload(Context context, String eventName, JSONObject jsonObject) {
        // The params are read on every call, so the current registration is used. With null params
        // or no registered statistics, the event is dropped.
        SceneAdParams params = SceneAdSdk.getParams();
        IThirdPartyStatistics statistics = params != null ? params.getThirdPartyStatistics() : null;
        if (statistics != null) {
            statistics.execUpload(context, eventName, jsonObject);
        }
    }
}
