/*
 * Shows a non-cancelable, fixed-size dialog that asks the user to accept the service agreement and
 * the privacy policy before going on. The body text is built as HTML with two anchors whose hrefs
 * are plain keys rather than web addresses. Each parsed link span is then swapped for a
 * LinkClickSpan, which turns its key into a page opened in CocosWebViewActivity and logs an
 * analytics event. The two buttons hand their clicks to the caller's listeners, and every click is
 * also reported to SensorsData.
 */
package com.tornetra.animal_elimination.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.common.AnalyticsTracker
import com.tornetra.animal_elimination.common.UrlConfig
import com.tornetra.animal_elimination.utils.ScreenUtils
import org.cocos2dx.javascript.web.CocosWebViewActivity
import java.lang.ref.WeakReference

class PrivacyAgreementDialog(
    val activity: Activity,
    private val disagreeClickListener: View.OnClickListener?,
    private val agreeClickListener: View.OnClickListener?
) : AppCompatDialog(activity), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touching outside and pressing back are both blocked, so the dialog can only close
        // through the buttons.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_privacy_agreement, null)
        setContentView(rootView)
        val tvContent = rootView.findViewById<TextView>(R.id.tv_content)
        val tvDisAgree = rootView.findViewById<TextView>(R.id.tv_disagree)
        val tvAgree = rootView.findViewById<TextView>(R.id.tv_agree)
        setWindowSize()
        // The hrefs 'user_protocol' and 'privacy' are keys that LinkClickSpan compares against;
        // renaming one here without changing it there leaves that link doing nothing.
        val tvStr = StringBuilder()
            .append("尊敬的用户：<br>　　请您在使用前仔细阅读")
            .append("<a style=\"text-decoration:none;\" href='user_protocol'><font color=\"#0E7BC2\">《用户服务协议》</font></a>")
            .append("和")
            .append("<a style=\"text-decoration:none;\" href='privacy'><font color=\"#0E7BC2\">《隐私政策》</font></a>")
            .append("。点击同意即代表您已阅读并同意。")
        tvContent?.text = Html.fromHtml(tvStr.toString())
        tvContent?.highlightColor = Color.TRANSPARENT
        tvContent?.movementMethod = LinkMovementMethod.getInstance()
        // Html.fromHtml produces URLSpans for the anchors; their positions are read from this text
        // before the spans are rebuilt.
        val text = tvContent?.text ?: ""
        val end = text.length
        val spannable = tvContent?.text as Spannable
        val span = spannable.getSpans(0, end, URLSpan::class.java)
        val style = SpannableStringBuilder(text)
        // This drops the default URLSpans, which would open the href as a URI, and the font-color
        // spans from the HTML. That is why LinkClickSpan must set the link color itself in
        // updateDrawState.
        style.clearSpans()
        val len = span.size
        // Each new LinkClickSpan takes the same start and end as the URLSpan it replaces, so the
        // clickable ranges stay the same.
        for (i in 0 until len) {
            val spanItem = span[i]
            val url = spanItem.url
            style.setSpan(
                LinkClickSpan(url, activity),
                spannable.getSpanStart(spanItem),
                spannable.getSpanEnd(spanItem),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tvContent?.text = style
        tvDisAgree.setOnClickListener(this)
        tvAgree.setOnClickListener(this)
    }

    private fun setWindowSize() {
        val window = window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val layoutParams = window?.attributes
        layoutParams?.width = ScreenUtils.dp2px(300f)
        layoutParams?.height = ScreenUtils.dp2px(330f)
        layoutParams?.gravity = Gravity.CENTER
        window?.attributes = layoutParams
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_disagree -> {
                disagreeClickListener?.onClick(view)
            }
            R.id.tv_agree -> {
                agreeClickListener?.onClick(view)
                // Only agree dismisses the dialog; after disagree it stays open and the listener
                // decides what happens next.
                dismiss()
            }
        }
        // This runs after either branch, so a click on any view passed in is reported, including
        // ids not matched above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Maps the placeholder href of each link to a web page opened in CocosWebViewActivity.
     */
    private class LinkClickSpan(clickString: String, mContext: Context) : ClickableSpan() {

        private val url: String = clickString

        private val context: Context = mContext

        /**
         * When the referenced context has been cleared, onClick only records the tap and opens
         * nothing.
         */
        private var contextRef: WeakReference<Context>? = WeakReference(context)

        override fun updateDrawState(ds: TextPaint) {
            // This keeps the look of the HTML anchors (no underline, same blue), because their
            // original styling spans were cleared.
            ds.isUnderlineText = false
            ds.color = Color.parseColor("#0E7BC2")
        }

        override fun onClick(widget: View) {
            if (contextRef?.get() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                return
            }
            if (url == "user_protocol") {
                val intent = Intent(contextRef?.get(), CocosWebViewActivity::class.java)
                intent.putExtra("htmlUrl", UrlConfig.agreementUrl)
                // The new-task flag is set on the intent for each page launch.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                contextRef?.get()?.startActivity(intent)
                AnalyticsTracker.trackDialogClick("启动页", 18, "服务协议")
            } else if (url == "privacy") {
                val intent = Intent(contextRef?.get(), CocosWebViewActivity::class.java)
                intent.putExtra("htmlUrl", UrlConfig.policyUrl)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                contextRef?.get()?.startActivity(intent)
                AnalyticsTracker.trackDialogClick("启动页", 18, "隐私政策")
            }
            // This runs for both keys and for any other href, so every link tap is reported even
            // when no page opens.
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }
}
