/*
 * Shows a cancelable dialog for replacing the device ID stored in preferences under "phoneId",
 * with a checkbox tied to the ad SDK's test flag. On open, the field is filled with the stored ID,
 * or with DeviceInfo.androidId when none is stored. Confirm rejects an empty field with a toast.
 * Otherwise it saves the ID, calls ConfigUtil.reset(), asks the user to restart, calls
 * onComfirmListener and dismisses. The outside-debug button only forwards its click to
 * outsideDebugListener.
 */
package com.tornetra.animal_elimination.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AppCompatDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.utils.ConfigUtil
import com.tornetra.animal_elimination.utils.DeviceInfo
import com.tornetra.animal_elimination.utils.PreferenceUtils
import com.tornetra.animal_elimination.utils.ScreenUtils
import unnamed.ToastUtils

// DM弹窗
open class DMDialog(
        val activity: Activity,
        val outsideDebugListener: View.OnClickListener?,
        val onComfirmListener: View.OnClickListener?
) : AppCompatDialog(activity) {
    /**
     * Holds SceneAdSdk.isTest() after onCreate, then the checkbox's checked state after each
     * toggle.
     */
    private var mIsDebugMode: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Unlike the game dialogs, this one closes on the back key or an outside tap.
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_dm, null)
        setContentView(view)
        // The field is looked up as nullable, so the reads below use safe calls. A missing view
        // gives a null id, and the empty check then rejects it.
        val etDeviceId: EditText? = view.findViewById(R.id.et_device_id)
        val cbDebugMode: CheckBox = view.findViewById(R.id.cb_debug_mode)
        val btnConfirm = view.findViewById<Button>(R.id.btn_confirm)
        val btnOutsideDebug = view.findViewById<Button>(R.id.btn_outside_debug)

        setWindowSize()

        var phoneId = PreferenceUtils.getString("phoneId")
        // TextUtils.isEmpty treats both null and "" as missing, so either one falls back to the
        // Android ID.
        if (TextUtils.isEmpty(phoneId)) {
            phoneId = DeviceInfo.androidId
        }
        etDeviceId?.setText(phoneId)

        mIsDebugMode = SceneAdSdk.isTest()
        // The box starts checked exactly when isTest() returns false.
        cbDebugMode.isChecked = !mIsDebugMode

        btnOutsideDebug.setOnClickListener {
            outsideDebugListener?.onClick(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        btnConfirm.setOnClickListener {
            val id = etDeviceId?.text?.toString()
            // An empty or null ID shows a toast and leaves the dialog open, without saving
            // anything.
            if (TextUtils.isEmpty(id)) {
                ToastUtils.makeToast(activity, "设备ID不能为空", 0).show()
            } else {
                // id is already known to be non-empty here. The ?: "" fallback only satisfies the
                // nullable type.
                PreferenceUtils.putString("phoneId", id?:"")
                // Saving and reset happen before onComfirmListener runs, so the listener already
                // sees the new "phoneId" value.
                ConfigUtil.reset()
                ToastUtils.makeToast(activity, "切换成功，请重启游戏", 0).show()
                onComfirmListener?.onClick(it)

                // The dialog is dismissed only on this success path.
                dismiss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        cbDebugMode.setOnCheckedChangeListener { buttonView, isChecked ->
            mIsDebugMode = isChecked
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
    }

    /**
     * 设置弹窗背景透明及尺寸
     */
    private fun setWindowSize() {
        val window = window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        // The window has a fixed 306dp width, centred. For example, if dp2px multiplies by a
        // density of 3, that is 918px.
        lp?.width = ScreenUtils.dp2px(306f)
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.CENTER
        window?.attributes = lp
    }
}
