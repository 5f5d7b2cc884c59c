/*
 * Disables the view given at construction, which may differ from the clicked one, then reports the
 * click to Sensors Data tracking.
 */
package com.tornetra.animal_elimination.ui.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

internal class DisableOnClickListener(private val view: View) : View.OnClickListener {
    override fun onClick(v: View) {
        view.isEnabled = false
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
