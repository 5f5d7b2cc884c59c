/*
 * Push service that passes incoming app messages and command messages to the PushService base
 * handling, then logs their content with AppLogger.
 */
package com.tornetra.animal_elimination.push

import android.content.Context
import com.coloros.mcssdk.PushService
import unnamed.AppLogger
import com.coloros.mcssdk.mode.AppMessage as PushAppMessage
import com.coloros.mcssdk.mode.CommandMessage as PushStatusMessage

/**
 * 推送
 */
class OPPOPushMessageService : PushService() {
    override fun processMessage(context: Context, appMessage: PushAppMessage) {
        super.processMessage(context, appMessage)
        AppLogger.log("-- Oppo  " + appMessage.getContent())
    }

    override fun processMessage(context: Context?, registerStatus: PushStatusMessage?) {
        // The non-null assertions throw if the context or message arrives null.
        super.processMessage(context!!.applicationContext, registerStatus)
        AppLogger.log("-- Oppo  " + registerStatus!!.getContent())
    }
}
