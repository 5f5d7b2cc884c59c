/*
 * Shows the level-cleared dialog, filling its text view with the content passed to the
 * constructor. It sits centred, full width, with its height sized to the layout. The back key and
 * outside taps cannot close it. The close icon just dismisses. The next button calls the optional
 * next listener and then dismisses. showDialog and closeDialog skip their call when the activity
 * is finishing or destroyed, or when the dialog is already in the requested state.
 */
package com.tornetra.animal_elimination.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.ui.widget.StrokeTextView

/**
 * 清除小动物游戏成功关卡
 */
open class CleanAnimalRightAnswerDialog(
        val activity: Activity,
        private val content: String?,
        private val nextClickListener: View.OnClickListener?
) : AppCompatDialog(activity), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCanceledOnTouchOutside(false)
        setCancelable(false)

        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_clean_animal_right_answer, null)
        setContentView(view)
        val tvContent: TextView = view.findViewById(R.id.tv_content)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        val tvNext = view.findViewById<StrokeTextView>(R.id.tv_next)

        // A null content string shows an empty text view rather than the text "null".
        tvContent.text = content ?: ""

        setWindowSize()
        ivClose.setOnClickListener(this)
        tvNext.setOnClickListener(this)
    }

    /**
     * 设置弹窗背景透明及尺寸
     */
    private fun setWindowSize() {
        val window = window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // WRAP_CONTENT height plus CENTER gravity keeps the card in the middle of the screen. The
        // other result dialogs use a MATCH_PARENT height instead.
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.CENTER
        window?.attributes = lp
    }

    fun showDialog() {
        // The guard keeps show() from being called on a dying activity or a second time while the
        // dialog is visible.
        if (!activity.isFinishing && !activity.isDestroyed && !isShowing) {
            show()
        }
    }

    private fun closeDialog() {
        if (!activity.isFinishing && !activity.isDestroyed && isShowing) {
            dismiss()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.iv_close -> closeDialog()
            R.id.tv_next -> {
                // The next-level callback runs first and the dialog is dismissed after it. A null
                // listener makes the next button behave like close.
                nextClickListener?.onClick(v)
                closeDialog()
            }
        }
        // Click tracking happens for every view routed here, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
