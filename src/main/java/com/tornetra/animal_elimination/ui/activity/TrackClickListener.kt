/*
 * Shared click listener that only reports each click to Sensors Data tracking and takes no other
 * action.
 */
package com.tornetra.animal_elimination.ui.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

internal object TrackClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
