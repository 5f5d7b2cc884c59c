/*
 * Forwards ad SDK statistics to the app's analytics tracker. Only ad_show and ad_click are passed
 * on, renamed with a scene_ prefix, and every other event name is dropped.
 */
package com.tornetra.animal_elimination.xmad

import android.content.Context
import com.obraren.sceneadsdk.base.common.statistics.IThirdPartyStatistics
import com.tornetra.animal_elimination.common.AnalyticsTracker
import org.json.JSONObject

/**
 * 第三方埋点
 */
class ThirdPartyStatistics : IThirdPartyStatistics {

    override fun execUpload(context: Context, eventName: String, jsonObject: JSONObject) {
        if (eventName == "ad_show") {
            AnalyticsTracker.instance.trackEvent("scene_ad_show", jsonObject)
        } else if (eventName == "ad_click") {
            AnalyticsTracker.instance.trackEvent("scene_ad_click", jsonObject)
        }
    }

}
