package com.tornetra.animal_elimination.push

import android.content.Context
import com.coloros.mcssdk.PushService
import unnamed.AppLogger
import unnamed.PushAppMessage
import unnamed.PushStatusMessage

/**
 * 推送
 */
class OPPOPushMessageService : PushService() {
    /**
     * The log line runs after the super call has handled the message.
     */
    override fun do__5(context: Context, appMessage: PushAppMessage) {
        super.do__5(context, appMessage)
        AppLogger.log("-- Oppo  " + appMessage.getContent())
    }

    override fun do__4(context: Context?, registerStatus: PushStatusMessage?) {
        // context!! throws if context is null. Only the application context is passed to super.
        super.do__4(context!!.applicationContext, registerStatus)
        AppLogger.log("-- Oppo  " + registerStatus!!.getContent())
    }
}
