package com.tornetra.animal_elimination.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.tornetra.animal_elimination.utils.ScreenUtils

/**
 * A TextView whose text is drawn twice: first as an outline in the stroke colour, then filled in
 * the text colour on top of it. The outline is half outside the glyphs, so a wide stroke wants
 * some padding.
 */
class StrokeTextView : AppCompatTextView {

    private var strokeColor = Color.parseColor("#8A4B08")

    private var strokeWidth = ScreenUtils.dp2px(2f).toFloat()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setStrokeColor(color: Int) {
        strokeColor = color
        invalidate()
    }

    fun setStrokeWidth(width: Float) {
        strokeWidth = width
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val textLayout = layout
        // Before layout there is no Layout to draw, and a zero width skips the outline pass.
        if (textLayout != null && strokeWidth > 0f) {
            // The outline pass: the text's own layout drawn with a stroked paint, at the place
            // where TextView puts the text. TextView sets the fill colour again when it draws.
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.strokeJoin = Paint.Join.ROUND
            paint.color = strokeColor
            // save and restore keep the translation from shifting the text that super.onDraw
            // draws.
            canvas.save()
            canvas.translate(compoundPaddingLeft.toFloat(), (extendedPaddingTop + verticalOffset(textLayout.height)).toFloat())
            textLayout.draw(canvas)
            canvas.restore()
            // The paint is the one TextView fills with, so the stroke style and width are reset
            // here; otherwise super.onDraw would draw an outline instead of a fill.
            paint.style = Paint.Style.FILL
            paint.strokeWidth = 0f
        }
        super.onDraw(canvas)
    }

    /**
     * The space TextView leaves above the text for a centre or bottom gravity.
     */
    private fun verticalOffset(textHeight: Int): Int {
        val boxHeight = height - extendedPaddingTop - extendedPaddingBottom
        // Text taller than the box starts right below the top padding, whatever the gravity.
        if (textHeight >= boxHeight) {
            return 0
        }
        return when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.BOTTOM -> boxHeight - textHeight
            // A 100 px box with 40 px of text gives (100 - 40) / 2 = 30.
            Gravity.CENTER_VERTICAL -> (boxHeight - textHeight) / 2
            else -> 0
        }
    }
}
