/*
 * Shows a share screen with four options: WeChat friend, WeChat timeline, QR code and link.
 * Tapping an option only records its view id in mCheckedId and restyles the icons, previews and
 * confirm label; the confirm button then acts on whatever id is recorded. init preselects the
 * friend option, so confirming without a choice shares to a friend. Image actions decode a bundled
 * bitmap and write it to disk on an IO coroutine, then switch to the main thread to call
 * ShareUtils or to toast and finish. Each selection and action also reports a click event to
 * AnalyticsTracker.
 */
package com.tornetra.animal_elimination.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ImageUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.base.BaseActivity
import com.tornetra.animal_elimination.common.AnalyticsTracker
import com.tornetra.animal_elimination.common.UrlConfig
import com.tornetra.animal_elimination.utils.FileUtils
import com.tornetra.animal_elimination.utils.ShareUtils

import java.io.File

import kotlinx.android.synthetic.main.activity_share.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareActivity : BaseActivity(), View.OnClickListener {

    /**
     * View id of the selected option; clickShareOption writes it, and getShareText and
     * clickToShare branch on it.
     */
    private var mCheckedId: Int = 0


    override fun getLayoutId(): Int {
        return R.layout.activity_share
    }

    override fun init(savedInstanceState: Bundle?) {
        tv_share_link?.text = UrlConfig.urlHolder.getShareUrl()
        // Runs before the listeners are attached, so the default label, the friend preview and one
        // "selected" analytics event are all set at startup.
        clickShareOption(iv_share_wechat)
        iv_share_wechat?.setOnClickListener(this)
        iv_share_pyq?.setOnClickListener(this)
        iv_share_qrcode?.setOnClickListener(this)
        iv_share_link?.setOnClickListener(this)
        tv_share_cancel?.setOnClickListener(this)
        tv_share_comfirm?.setOnClickListener(this)
        tv_copy_link?.setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for request code 1001 closes the screen, whatever the result code.
        if (requestCode == 1001) {
            finish()
        }

    }

    /**
     * Maps the selected id to the confirm-button label; both WeChat ids share one label, and an
     * unknown id falls back to that same label.
     */
    private fun getShareText(): String {
        val text: String = when (mCheckedId) {
            R.id.iv_share_wechat, R.id.iv_share_pyq -> {
                "分享好友"
            }
            R.id.iv_share_qrcode -> {
                "保存二维码"
            }
            R.id.iv_share_link -> {
                "复制链接"
            }
            else -> {
                "分享好友"
            }
        }
        return text
    }

    /**
     * Resets all four icons to their normal drawables before highlighting the chosen one, so at
     * most one icon ever looks selected.
     */
    private fun clickShareOption(view: View) {
        mCheckedId = view.id
        iv_share_wechat?.setImageResource(R.drawable.ic_share_wechat_nor)
        iv_share_pyq?.setImageResource(R.drawable.ic_share_pyq_nor)
        iv_share_qrcode?.setImageResource(R.drawable.ic_share_qrcode_nor)
        iv_share_link?.setImageResource(R.drawable.ic_share_link_nor)
        tv_share_comfirm?.text = getShareText()
        // Each known id shows exactly one of the image preview, QR preview or link panel; an
        // unknown id leaves every icon normal and the visibilities unchanged.
        when (mCheckedId) {
            R.id.iv_share_wechat -> {
                iv_share_img?.visibility = View.VISIBLE
                iv_share_qrcode_img?.visibility = View.GONE
                cl_share_link?.visibility = View.GONE
                iv_share_wechat?.setImageResource(R.drawable.ic_share_wechat_sel)
                AnalyticsTracker.instance.trackAppClick("分享页", "选中微信", "")
            }
            R.id.iv_share_pyq -> {
                iv_share_img?.visibility = View.VISIBLE
                iv_share_qrcode_img?.visibility = View.GONE
                cl_share_link?.visibility = View.GONE
                iv_share_pyq?.setImageResource(R.drawable.ic_share_pyq_sel)
                AnalyticsTracker.instance.trackAppClick("分享页", "选中朋友圈", "")
            }
            R.id.iv_share_qrcode -> {
                iv_share_img?.visibility = View.GONE
                iv_share_qrcode_img?.visibility = View.VISIBLE
                cl_share_link?.visibility = View.GONE
                iv_share_qrcode?.setImageResource(R.drawable.ic_share_qrcode_sel)
                AnalyticsTracker.instance.trackAppClick("分享页", "选中二维码", "")
            }
            R.id.iv_share_link -> {
                iv_share_img?.visibility = View.GONE
                iv_share_qrcode_img?.visibility = View.GONE
                cl_share_link?.visibility = View.VISIBLE
                iv_share_link?.setImageResource(R.drawable.ic_share_link_sel)
                AnalyticsTracker.instance.trackAppClick("分享页", "选中链接", "")
            }
            else -> {
            }
        }
    }

    /**
     * 微信分享到好友或朋友圈
     */
    private fun saveToShareImage(isShareToWechat: Boolean = true) {
        // The scope is created per call and is not cancelled by this class, so the work is not
        // tied to the activity's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            val shareImgFile = File(FileUtils.instance.shareImagePath)
            // The bundled image is written only when no regular file exists at the path, so later
            // shares reuse the cached file; the final true is the recycle flag passed to save.
            if (!shareImgFile.isFile || !shareImgFile.exists()) {
                ImageUtils.save(
                    BitmapFactory.decodeResource(resources, R.mipmap.ic_share_img),
                    FileUtils.instance.shareImagePath,
                    Bitmap.CompressFormat.PNG,
                    true
                )
            }
            // The share call receives the activity, so it is made on the main thread, and only
            // after the file write has returned.
            withContext(Dispatchers.Main) {
                if (isShareToWechat) {
                    ShareUtils.instance.shareImageToWechat(
                        this@ShareActivity,
                        shareImgFile.absolutePath,
                        "分享好友"
                    )
                } else {
                    ShareUtils.instance.shareImageToWechatTimeline(
                        this@ShareActivity,
                        shareImgFile.absolutePath,
                        "分享好友"
                    )
                }
            }
        }
    }

    /**
     * 二维码保存到文件
     */
    private fun saveQrCodeToLocal() {
        CoroutineScope(Dispatchers.IO).launch {
            // Decodes the QR image and saves it to the system album off the main thread; the toast
            // and finish follow once save2Album returns.
            ImageUtils.save2Album(
                BitmapFactory.decodeResource(resources, R.mipmap.ic_share_qrcode_img),
                Bitmap.CompressFormat.PNG,
                true
            )
            withContext(Dispatchers.Main) {
                toast("保存成功")
                finish()
            }
        }
    }

    override fun onClick(v: View?) {
        // Option ids only change the selection, confirm runs the selected action, and the copy
        // button copies, toasts and closes directly.
        when (v?.id) {
            R.id.iv_share_wechat, R.id.iv_share_pyq, R.id.iv_share_qrcode, R.id.iv_share_link -> {
                // v cannot be null here, because v?.id matched a real id.
                clickShareOption(v!!)
            }

            R.id.tv_share_cancel -> {
                finish()
                AnalyticsTracker.instance.trackAppClick("分享页", "取消分享", "")
            }

            R.id.tv_share_comfirm -> {
                clickToShare()
            }

            R.id.tv_copy_link -> {
                ClipboardUtils.copyText(UrlConfig.urlHolder.getShareUrl())
                toast("复制成功")
                finish()
                AnalyticsTracker.instance.trackAppClick("分享页", "复制链接", "")
            }
            else -> {

            }
        }
        // Reached for every click, including unmatched ids and a null view, after any
        // branch-specific event.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * With the QR option, the screen closes later, once the album save finishes; with either image
     * share it stays open, and with the link it closes at once.
     */
    private fun clickToShare() {
        when (mCheckedId) {
            R.id.iv_share_wechat -> {
                saveToShareImage()
                AnalyticsTracker.instance.trackAppClick("分享页", "分享好友-微信", "")
            }

            R.id.iv_share_pyq -> {
                saveToShareImage(false)
                AnalyticsTracker.instance.trackAppClick("分享页", "分享好友-朋友圈", "")
            }
            R.id.iv_share_qrcode -> {
                saveQrCodeToLocal()
                AnalyticsTracker.instance.trackAppClick("分享页", "保存二维码", "")
            }
            R.id.iv_share_link -> {
                // Behaves the same as the copy-link button handled in onClick.
                ClipboardUtils.copyText(UrlConfig.urlHolder.getShareUrl())
                toast("复制成功")
                finish()
                AnalyticsTracker.instance.trackAppClick("分享页", "复制链接", "")
            }
            else -> {

            }
        }

    }

}
