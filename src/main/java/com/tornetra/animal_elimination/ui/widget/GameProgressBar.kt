/*
 * Shows game progress as a bar that advances in steps of 20, plus an end icon whose end margin
 * shrinks as the bar advances. A win, or any update once the count has reached 80, fills the bar
 * to 100. Each constructor inflates the layout and looks up the bar and the icon. Each
 * updateProgress call then changes the shared progress count and the icon's layout parameters.
 */
package com.tornetra.animal_elimination.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.utils.ScreenUtils

class GameProgressBar : RelativeLayout {
    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    /**
     * Threshold for filling the bar. Starting from 0 the count goes 20, 40, 60, 80, and the fifth
     * call jumps to 100.
     */
    private val maxProgress = 80

    private var progress = 0

    private var progressBar: ProgressBar? = null

    private var progressEnd: ImageView? = null

    private fun initViews() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.layout_game_progress, this, true)
        progressBar = findViewById(R.id.pb_progress)
        progressEnd = findViewById(R.id.iv_progress_end)
    }

    fun updateProgress(isWin: Boolean = false) {
        // Does nothing until initViews has found both children.
        if (null == progressBar || null == progressEnd) return
        if (progressBar?.visibility != View.VISIBLE) {
            progressBar?.visibility = View.VISIBLE
        }
        val maxProgressWidth = ScreenUtils.dpToPx(202.toFloat())
        if (isWin || progress >= maxProgress) {
            progress = 100
            progressBar?.progress = progress

            val barParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            // Replaces the bar's params so that the full bar spans between the start and end
            // icons.
            barParams.addRule(START_OF, R.id.iv_progress_end)
            barParams.addRule(END_OF, R.id.iv_progress_start)
            progressBar?.layoutParams = barParams

            val endParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            endParams.marginEnd = 0
            // Pins the end icon to the parent's end with no margin, which is its final position.
            endParams.addRule(ALIGN_PARENT_END)
            progressEnd?.layoutParams = endParams
        } else {
            progress = progress + 20
            progressBar?.progress = progress
            // Reuses the icon's existing params, so the icon must already carry RelativeLayout
            // params from the layout.
            val endParams = progressEnd?.layoutParams as LayoutParams
            // Integer math: with a 606 px width and progress 20, margin = 606 - 606*23/100 = 606 -
            // 139 = 467. Higher progress gives a smaller margin, so the icon sits further toward
            // the end.
            val endMargin: Int =
                maxProgressWidth - maxProgressWidth * (progress + 3) / 100
            endParams.marginEnd = endMargin
            progressEnd?.layoutParams = endParams
        }
    }

    private var viewCache: HashMap<Int?, View?>? = null

    fun findCachedView(resource: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null lookup is not cached as a miss; it is looked up again on the next call.
        if (viewCache!![resource] == null) {
            viewCache!![resource] = findViewById(resource)
        }
        return viewCache!![resource]
    }

    fun clearViewCache() {
        if (viewCache != null) viewCache!!.clear()
    }
}
