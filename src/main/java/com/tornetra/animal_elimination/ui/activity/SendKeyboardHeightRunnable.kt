/*
 * Forwards the keyboard height captured at construction to AppActivity.keyboardStatusChanged when
 * run.
 */
package com.tornetra.animal_elimination.ui.activity

import org.cocos2dx.javascript.AppActivity

internal class SendKeyboardHeightRunnable(private val activity: AppActivity,
                                          private val height: Int) : Runnable {
    override fun run() {
        activity.keyboardStatusChanged(height)
    }
}
