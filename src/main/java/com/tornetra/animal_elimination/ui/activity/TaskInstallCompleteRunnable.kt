/*
 * Passes the stored task id to AppActivity.taskInstallComplete when run.
 */
package com.tornetra.animal_elimination.ui.activity

import org.cocos2dx.javascript.AppActivity

internal class TaskInstallCompleteRunnable(
    private val activity: AppActivity, private val taskId: Int
) : Runnable {
    override fun run() {
        activity.taskInstallComplete(taskId)
    }
}
