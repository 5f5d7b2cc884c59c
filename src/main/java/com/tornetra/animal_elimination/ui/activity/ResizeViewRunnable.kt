/*
 * Stretches a measured view to full screen width and caps its height at 55 dp, so it needs to run
 * after measurement.
 */
package com.tornetra.animal_elimination.ui.activity

import android.view.ViewGroup
import com.tornetra.animal_elimination.utils.ScreenUtils

internal class ResizeViewRunnable(private val view: ViewGroup) : Runnable {
    override fun run() {
        val height = view.measuredHeight
        val bannerHeight = ScreenUtils.dp2px(55f)

        // Where 55 dp is 165 px, a view measured at 200 px gets 165 and one at 120 px keeps 120.
        val actualHeight = if (height > bannerHeight) bannerHeight else height
        val layoutParams = view.layoutParams
        layoutParams.width = ScreenUtils.getScreenWidth()
        layoutParams.height = actualHeight
        view.layoutParams = layoutParams
    }
}
