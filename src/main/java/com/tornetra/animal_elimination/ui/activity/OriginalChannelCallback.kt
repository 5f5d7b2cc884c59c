/*
 * Handles a successful device-info response: a non-empty originalChannel is saved through
 * PreferenceUtils, and the ad SDK's activity channel is then refreshed from ChannelManager.
 */
package com.tornetra.animal_elimination.ui.activity

import android.text.TextUtils
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk
import com.tornetra.animal_elimination.http.bean.HttpResult
import com.tornetra.animal_elimination.http.bean.SetDeviceInfoResponse
import com.tornetra.animal_elimination.utils.ChannelManager
import com.tornetra.animal_elimination.utils.PreferenceUtils
import unnamed.HttpSuccessConsumer

class OriginalChannelCallback : HttpSuccessConsumer<HttpResult<SetDeviceInfoResponse>>() {
    override fun onSuccess(data: HttpResult<SetDeviceInfoResponse>) {
        // A null channel becomes empty, so null and empty values both leave the stored channel and
        // SDK untouched.
        val originalChannel = data.data.originalChannel ?: ""

        if (!TextUtils.isEmpty(originalChannel)) {
            PreferenceUtils.setOriginalChannel(originalChannel)
            SceneAdSdk.updateActivityChannel(ChannelManager.resolveChannelId())
        }
    }
}
