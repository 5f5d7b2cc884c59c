/*
 * Shows the full-screen dialog for a correct count answer, which the back key and outside taps
 * cannot close. Its close icon only dismisses it. Its confirm button passes the click to the
 * optional next listener before dismissing. Callers should open it with showDialog, which returns
 * early when the activity is finishing or destroyed or the dialog is already shown.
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
 * 动物计数通过题目后弹窗
 */
open class CountAnimalRightAnswerDialog(
        val activity: Activity,
        private val nextClickListener: View.OnClickListener?
) : AppCompatDialog(activity), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Cancelling is disabled, so one of the two buttons must be used to leave the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_count_animal_right_answer, null)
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
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // MATCH_PARENT in both directions makes the transparent window cover the whole screen, and
        // the layout draws its own card inside it.
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
    }

    fun showDialog() {
        if (!activity.isFinishing && !activity.isDestroyed && !isShowing) {
            show()
        }
    }

    /**
     * Dismissal is skipped when the activity is finishing or destroyed, or when the dialog is
     * already hidden.
     */
    private fun closeDialog() {
        if (!activity.isFinishing && !activity.isDestroyed && isShowing) {
            dismiss()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.iv_close -> closeDialog()
            R.id.tv_confirm -> {
                // The listener is called while the dialog is still showing, and closeDialog
                // follows. Passing a null listener turns the confirm button into a plain close.
                nextClickListener?.onClick(v)
                closeDialog()
            }
        }
        // Every click reaches the tracker, even one whose id is not handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
