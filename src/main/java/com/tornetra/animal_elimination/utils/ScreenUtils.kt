package com.tornetra.animal_elimination.utils

import android.content.res.Resources
import unnamed.DensityUtils

/**
 * Screen size and dp conversion from the system display metrics.
 */
object ScreenUtils {

    /**
     * Rounds to the nearest pixel, as DensityUtils does.
     */
    fun dp2px(dp: Float): Int {
        return DensityUtils.dpToPx(dp)
    }

    fun dpToPx(dp: Float): Int {
        return dp2px(dp)
    }

    /**
     * Width in pixels of the display in its current orientation.
     */
    fun getScreenWidth(): Int {
        return Resources.getSystem().displayMetrics.widthPixels
    }

    fun screenWidth(): Int {
        return getScreenWidth()
    }
}
