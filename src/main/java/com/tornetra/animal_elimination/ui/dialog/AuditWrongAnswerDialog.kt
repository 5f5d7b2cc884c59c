/*
 * Shows a full-screen dialog that the back key and outside taps cannot close. The close icon only
 * dismisses it. The confirm button first forwards the click to the optional retry listener and
 * then dismisses. Callers open it with showDialog instead of show(), and every click ends with a
 * Sensors Data tracking call.
 */
package com.tornetra.animal_elimination.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.ui.widget.StrokeTextView

/**
 * 审核模式下答错题目时的弹窗
 */
open class AuditWrongAnswerDialog(
        val activity: Activity,
        private val retryClickListener: View.OnClickListener?
) : AppCompatDialog(activity), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both ways of cancelling are off, so only iv_close or tv_confirm can dismiss the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_audit_wrong_answer, null)
        setContentView(view)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        val tvConfirm = view.findViewById<StrokeTextView>(R.id.tv_confirm)

        setWindowSize()
        ivClose.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
    }

    /**
     * 设置弹窗背景透明及尺寸
     */
    private fun setWindowSize() {
        val window = window
        // A transparent window background leaves only the inflated layout visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
    }

    fun showDialog() {
        // Skips show() while the host activity is finishing or destroyed, or when the dialog is
        // already showing, so repeated calls are harmless.
        if (!activity.isFinishing && !activity.isDestroyed && !isShowing) {
            show()
        }
    }

    private fun closeDialog() {
        // Dismisses only while the activity is still alive and the dialog is showing. Otherwise it
        // does nothing.
        if (!activity.isFinishing && !activity.isDestroyed && isShowing) {
            dismiss()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.iv_close -> closeDialog()
            R.id.tv_confirm -> {
                // The retry listener runs before dismissal. A null listener makes the confirm
                // button behave like close.
                retryClickListener?.onClick(v)
                closeDialog()
            }
        }
        // Runs after the when block for every click, including views whose id matches neither
        // branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
