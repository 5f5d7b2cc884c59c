/*
 * When the HMS agent connection reports back, requests a push token through
 * PushTokenResultHandler, whatever the result code.
 */
package com.tornetra.animal_elimination.ui.activity

import com.huawei.android.hms.agent.HMSAgent
import com.huawei.android.hms.agent.common.handler.ConnectHandler

internal object PushConnectHandler : ConnectHandler {
    override fun onConnect(resultCode: Int) {
        HMSAgent.Push.getToken(PushTokenResultHandler)
    }
}
