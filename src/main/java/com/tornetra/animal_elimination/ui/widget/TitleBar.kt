/*
 * Custom title bar that inflates its layout and shows a title read from its XML attribute.
 * Back-button clicks are forwarded to a listener that can be set at any time. setTitle replaces
 * the title later, and findCachedView memoizes child lookups until clearViewCache empties them.
 */
package com.tornetra.animal_elimination.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tornetra.animal_elimination.R

class TitleBar : FrameLayout {
    private var backButton: ImageView? = null
    private var titleText: TextView? = null
    private var backClickListener: BackClickListener? = null

    interface BackClickListener {
        fun onBackClick()
    }

    /**
     * Generates the one-, two- and three-argument constructors needed for creation from code and
     * from XML.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context, attrs, defStyleAttr
    ) {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        // Reads the first attribute of the TitleBar styleable, which is null if absent. The array
        // is recycled right after, since the string has already been copied out.
        val title = typedArray.getString(0)
        typedArray.recycle()

        // 加载布局
        val view = LayoutInflater.from(context).inflate(R.layout.layout_titlebar, null)
        addView(view)

        // 初始化控件
        backButton = view.findViewById(R.id.iv_titlebar_back)
        titleText = view.findViewById(R.id.tv_titlebar_title)

        // 设置标题
        titleText?.text = title

        // 设置返回按钮点击事件
        backButton?.setOnClickListener { v ->
            backClickListener?.onBackClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    fun setTitle(title: String) {
        titleText?.text = title
    }

    fun setOnBackClickListener(listener: BackClickListener?) {
        backClickListener = listener
    }

    private var viewCache: HashMap<Int?, View?>? = null

    fun findCachedView(resource: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null lookup is not cached and is looked up again on the next call.
        if (viewCache!![resource] == null) {
            viewCache!![resource] = findViewById(resource)
        }
        return viewCache!![resource]
    }

    fun clearViewCache() {
        if (viewCache != null) viewCache!!.clear()
    }
}
