package com.tornetra.animal_elimination.ui.activity

import android.view.ViewGroup
import com.tornetra.animal_elimination.utils.ScreenUtils2

internal class ResizeViewRunnable(private val view: ViewGroup) : Runnable {
    override fun run() {
        val height = view.measuredHeight
        val bannerHeight = ScreenUtils2.dp2px(55f)

        val actualHeight = if (height > bannerHeight) bannerHeight else height
        val layoutParams = view.layoutParams
        layoutParams.width = ScreenUtils2.getScreenWidth()
        layoutParams.height = actualHeight
        view.layoutParams = layoutParams
    }
}
