/*
 * Shows an app update prompt filled from a CheckUpdateResponse.Config, with the version name and
 * description as its text. Its window fills the screen on a transparent background, while the
 * inner container is scaled to the design's 321:380 proportions. A forced update hides the close
 * button and disables the update button after its first tap, so the dialog cannot be left.
 * showDialog and closeDialog check the activity state and the current visibility before calling
 * show or dismiss.
 */
package com.tornetra.animal_elimination.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.http.bean.CheckUpdateResponse
import com.tornetra.animal_elimination.utils.ScreenUtils

class UpdateDialog(
    val activity: Activity,
    private val data: CheckUpdateResponse.Config,
    private val closeClickListener: View.OnClickListener?,
    private val updateClickListener: View.OnClickListener?
) : AppCompatDialog(activity), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null)
        setContentView(rootView)
        val container = rootView.findViewById<ConstraintLayout>(R.id.cl_dialog_container)
        val tvVersionName = rootView.findViewById<TextView>(R.id.tv_version_name)
        val tvContent = rootView.findViewById<TextView>(R.id.tv_content)
        val ivClose = rootView.findViewById<ImageView>(R.id.iv_close)
        val ivUpdate = rootView.findViewById<ImageView>(R.id.iv_update_confirm)
        tvVersionName.text = data.versionName ?: ""
        tvContent.text = data.description ?: ""
        // For a forced update the close button is gone and back or outside touches are disabled,
        // so the only way forward is the update button.
        ivClose.visibility = if (data.isForceUpdate) View.GONE else View.VISIBLE
        //弹窗尺寸按照设计稿的尺寸进行适配
        val width = ScreenUtils.screenWidth() - ScreenUtils.dp2px(60f)
        // Multiplying before dividing keeps integer precision. For example, with 3 px per dp on a
        // 1080 px wide screen, width = 1080 − 180 = 900 and height = 1140 × 900 / 963 = 1065.
        val height = (ScreenUtils.dp2px(380f) * width) / ScreenUtils.dp2px(321f)
        val layoutParams = container.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = width
        layoutParams.height = height
        container.layoutParams = layoutParams
        setWindowSize()
        ivClose.setOnClickListener(this)
        ivUpdate.setOnClickListener(this)
    }

    private fun setWindowSize() {
        val window = window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val layoutParams = window?.attributes
        // The window covers the whole screen; only the container sized above is visible against
        // the transparent background.
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
    }

    fun showDialog() {
        // Nothing is shown or dismissed while the owning activity is finishing or destroyed. The
        // isShowing checks make repeated calls do nothing.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        if (!isShowing) {
            show()
        }
    }

    fun closeDialog() {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        if (isShowing) {
            dismiss()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_close -> {
                closeClickListener?.onClick(view)
            }
            R.id.iv_update_confirm -> {
                updateClickListener?.onClick(view)
                if (data.isForceUpdate) {
                    // The dialog is not dismissed here. Disabling the button stops repeated update
                    // taps while a forced update keeps the prompt on screen.
                    view?.isEnabled = false
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
