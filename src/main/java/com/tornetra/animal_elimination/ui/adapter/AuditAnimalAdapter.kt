/*
 * Binds a list of image strings to square image cells, loading each one through ImageLoader into
 * iv_animal. Both cell sizes come from the screen width once, at construction, and convert picks
 * one of them for every bound cell based on the adapter's current item count.
 */
package com.tornetra.animal_elimination.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tornetra.animal_elimination.R
import unnamed.ImageLoader2 as ImageLoader
import com.tornetra.animal_elimination.utils.ScreenUtils

/**
 * 审核模式下展示动物图片的列表适配器
 */
class AuditAnimalAdapter(data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_audit_animal, data) {
    private var mSizeSmall: Int = 0
    private var mSizeBig: Int = 0

    init {
        val width = ScreenUtils.getScreenWidth()
        // Two cells per row: subtract 60dp of margins from the screen width and halve it. For
        // example, on a 1080px screen where dp2px(60F) returns 180, (1080 - 180) / 2 = 450px.
        mSizeBig = (width - ScreenUtils.dp2px(60F)) / 2
        // Three cells per row with 50dp of margins. Using the same 1080px screen and assuming
        // dp2px(50F) returns 150, (1080 - 150) / 3 = 310px.
        mSizeSmall = (width - ScreenUtils.dp2px(50F)) / 3
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        val iv = helper.getView<ImageView>(R.id.iv_animal)
        val context = helper.itemView.context
        ImageLoader.loadImage(context, item, iv, 0)

        // 共 4 项时使用大尺寸，否则使用小尺寸
        val layoutParams = iv.layoutParams
        if (itemCount == 4) {
            layoutParams.width = mSizeBig
            layoutParams.height = mSizeBig
        } else {
            layoutParams.width = mSizeSmall
            layoutParams.height = mSizeSmall
        }
        iv.layoutParams = layoutParams
    }
}
