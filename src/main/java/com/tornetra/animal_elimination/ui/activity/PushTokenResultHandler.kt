/*
 * Logs the result code returned for an HMS push token request and does nothing else.
 */
package com.tornetra.animal_elimination.ui.activity

import com.huawei.android.hms.agent.push.handler.GetTokenHandler
import unnamed.AppLogger

internal object PushTokenResultHandler : GetTokenHandler {
    override fun onResult(resultCode: Int) {
        AppLogger.info("华为推送 connect = $resultCode")
    }
}
