/*
 * Calls AppActivity.showWithdrawPage when run, adapting it to Runnable.
 */
package com.tornetra.animal_elimination.ui.activity

import org.cocos2dx.javascript.AppActivity

internal class ShowWithdrawRunnable(private val activity: AppActivity) : Runnable {
    override fun run() {
        activity.showWithdrawPage()
    }
}
