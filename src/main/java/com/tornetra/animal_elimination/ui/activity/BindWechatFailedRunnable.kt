/*
 * Calls AppActivity.bindWechatFailed when run, adapting it to the Runnable interface.
 */
package com.tornetra.animal_elimination.ui.activity

import org.cocos2dx.javascript.AppActivity

internal class BindWechatFailedRunnable(private val activity: AppActivity) : Runnable {
    override fun run() {
        activity.bindWechatFailed()
    }
}
