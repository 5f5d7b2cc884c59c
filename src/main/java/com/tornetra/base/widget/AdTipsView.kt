/*
 * A FrameLayout that inflates layout_ad_tips once at construction and keeps its text and
 * red-packet icon views for setContent. Setting content updates the text and toggles the icon from
 * that same string. findCachedView keeps id-to-view lookups in a map that is created on first use
 * and emptied by clearViewCache.
 */
package com.tornetra.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.tornetra.base.R

import java.util.HashMap

class AdTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var contentText: TextView? = null
    private var redPacketIcon: ImageView? = null
    private var viewCache: HashMap<Int, View>? = null

    init {
        initViews()
    }

    private fun initViews(){
        val view = LayoutInflater.from(context).inflate(R.layout.layout_ad_tips, null)
        contentText = view?.findViewById(R.id.tv_content)
        redPacketIcon = view?.findViewById(R.id.iv_redpackage)
        addView(view)
    }

    fun setContent(content:String){
        contentText?.text = content
        // The icon is shown only when the content contains 红包. Otherwise it is GONE, so it takes
        // no layout space.
        redPacketIcon?.visibility = if(content.contains("红包")) View.VISIBLE else View.GONE
    }

    /**
     *  获取view
     * */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view: View? = viewCache!![id]
        // A failed lookup stores null, which reads back as a miss, so that id is searched again on
        // every call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * 清除
     * */
    fun clearViewCache() {
        viewCache?.clear()
    }

}
