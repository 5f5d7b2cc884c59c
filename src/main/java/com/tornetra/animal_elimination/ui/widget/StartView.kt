/*
 * Hosts a splash-screen ad and decides when to tell its callback to close the splash. showStartAd
 * starts loading the ad into a container under a five-second timeout. The ad listener, the host's
 * visibility and resume calls, and the Handler's delayed tasks all write shared flags, and all of
 * them end in finishIfReady. That method fires finishStartView only while the activity is alive
 * and the view is visible. The callback is read when each event happens, so events that arrive
 * before it is set are not delivered.
 */
package com.tornetra.animal_elimination.ui.widget

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.obraren.sceneadsdk.adcore.ad.listener.AdListenerAdapter
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.common.AnalyticsTracker
import com.tornetra.animal_elimination.http.ApiClient
import com.tornetra.animal_elimination.http.bean.UploadEcpmRequest
import unnamed.AppLogger

class StartView : FrameLayout {

    private var activity: Activity? = null
    /**
     * Mirrors the value passed to onVisibilityChanged. While it is false, timeouts and close
     * events do not finish the splash; they only leave flags set for later.
     */
    private var isWindowVisible = false
    /**
     * Set by the first onResume while visible; only later resumes call finishIfReady.
     */
    private var loadStarted = false
    /**
     * True once the ad has closed, completed or failed without a finish being scheduled, so a
     * later switch to visible finishes at once.
     */
    private var adDone = false
    /**
     * Set when the ad ends while the view is hidden and cleared by finishIfReady; exposed through
     * isAdFinished.
     */
    private var adFinished = false
    private var adClicked = false
    private var adLoaded = false
    private var firstLoad = false
    private var isInForeground = false
    private var adWorker: AdWorker? = null
    private var adContainer: FrameLayout? = null
    /**
     * Created on the constructing thread's Looper. Every timeout and close task goes through it,
     * so removeCallbacksAndMessages(null) cancels all of them at once.
     */
    private val handler = Handler()
    /**
     * Time allowed for the ad to show before scheduleFinish runs. Together with the 2000 ms close
     * delay, a visible splash with no ad closes about 7 s after loading began.
     */
    private val timeoutMillis = 5000L
    private val closeDelayMillis = 2000L
    private var finishCallback: StartViewCallback? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the ad worker when the view leaves the window.
        adWorker?.destroy()
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.layout_start, this, true)
        adContainer = findViewById(R.id.fl_ad_container)
    }

    fun showStartAd(act: Activity) {
        this.activity = act
        loadStartAd(act)
        SceneAdSdk.preLoadAd()
    }

    fun setFinishStartViewCallback(callback: StartViewCallback) {
        this.finishCallback = callback
    }

    fun onVisibilityChanged(visibleToUser: Boolean) {

        this.isWindowVisible = visibleToUser
        if (isWindowVisible) {
            // Handles an ad that ended or failed while hidden: adDone stayed true, so becoming
            // visible finishes now.
            if (adDone) {
                finishIfReady()
            }
        }
    }

    fun setFirstInto(firstInto: Boolean) {
        this.firstLoad = firstInto
    }

    fun onPause() {
        isInForeground = false
    }

    fun onResume() {
        // Every resume while visible calls requestFinish. The first call only arms it, so only a
        // later resume closes the splash.
        if (visibility == VISIBLE) {
            requestFinish()
        }
        isInForeground = true
    }

    fun isAdFinished(): Boolean {
        return adFinished
    }

    private fun loadStartAd(act: Activity) {
        // A hidden splash loads no ad and arms no timeout, so finishing then depends on other
        // signals.
        if (visibility != VISIBLE) {
            AppLogger.log("*** 启动页已隐藏，无法展示广告")
            return
        }
        // Drops any earlier timeout or delayed finish before arming this load's timeout.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ scheduleFinish() }, timeoutMillis)

        // Clears earlier views, since the worker renders into this container.
        adContainer?.removeAllViews()
        val adPosition = getStartAdPosition()
        // 广告请求
        val workerParams = AdWorkerParams()
        workerParams.setBannerContainer(adContainer)
        this@StartView.adWorker = AdWorker(
            act,
            SceneAdRequest(adPosition),
            workerParams,
            object : AdListenerAdapter() {
                // 广告加载成功
                override fun onAdLoaded() {
                    AppLogger.log("*** onAdLoaded")
                    adLoaded = true
                    finishCallback?.onAdLoaded()
                    // The ad is shown as soon as it loads, after the callback has been told.
                    adWorker?.show(act)
                }

                // 广告加载失败
                override fun onAdFailed(msg: String?) {
                    AppLogger.log("*** onAdFailed = $msg")
                    // Set before scheduleFinish, which resets it when visible. When hidden it
                    // stays true, so onVisibilityChanged can finish later.
                    adDone = true
                    scheduleFinish()
                    AnalyticsTracker.trackSceneAdResult(1, "启动页", adPosition, 0)
                }

                // 广告点击
                override fun onAdClicked() {
                    AppLogger.log("*** onAdClicked")
                    adClicked = true

                    AnalyticsTracker.trackExposureClick(
                        "启动页开屏广告",
                        "",
                        5,
                        adPosition,
                        1
                    )
                }

                // 广告展现
                override fun onAdShowed() {
                    AppLogger.log("*** onAdShowed");
                    adLoaded = true
                    // The ad is on screen, so the pending timeout must not close the splash.
                    handler.removeCallbacksAndMessages(null)
                    if (adWorker != null && adWorker!!.getAdInfo() != null) {
                        val ecpm = adWorker!!.getAdInfo().getEcpm()
                        // Only a positive eCPM is uploaded.
                        if (ecpm > 0) {
                            ApiClient.postIfNetworkAvailable(
                                "/callshow-account/api/user/openScreenECPM",
                                UploadEcpmRequest(ecpm)
                            )
                        }
                    }
                    AnalyticsTracker.trackNewOneFunnel("开屏")
                    AnalyticsTracker.trackExposure(
                        "启动页开屏广告",
                        "",
                        5,
                        adPosition,
                        1
                    )
                    AnalyticsTracker.trackSceneAdResult(
                        1,
                        "启动页",
                        adPosition,
                        1
                    )
                }

                // 广告关闭
                override fun onAdClosed() {
                    AppLogger.log("*** onAdClosed");
                    // Close and video completion are handled alike. If visible, finish now;
                    // otherwise record adFinished and leave adDone set for onVisibilityChanged.
                    adDone = true
                    if (isWindowVisible) {
                        finishIfReady()
                    } else {
                        adFinished = true
                    }
                }

                // 视频广告播放完成
                override fun onVideoFinish() {
                    AppLogger.log("*** onVideoFinish")
                    adDone = true
                    if (isWindowVisible) {
                        finishIfReady()
                    } else {
                        adFinished = true
                    }
                }
            })
        adWorker?.load()
    }

    private fun requestFinish() {
        if (loadStarted) {
            finishIfReady()
        } else {
            loadStarted = true
        }
    }

    private fun scheduleFinish() {
        // Timeouts and failures that arrive while hidden stop here; only onVisibilityChanged,
        // through adDone, picks them up again.
        if (!isWindowVisible) {
            return
        }
        adDone = false
        // Replaces any pending task, so only this 2 s finish remains.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ finishIfReady() }, closeDelayMillis)
    }

    private fun finishIfReady() {
        val act = activity ?: return
        // A destroyed or finishing activity, or a hidden view, makes this a no-op and leaves the
        // flags unchanged.
        if (act.isDestroyed || act.isFinishing || visibility != VISIBLE) {
            return
        }
        adFinished = false
        finishCallback?.finishStartView()
    }

    private fun getStartAdPosition(): String {
        return "2137"
    }

    private var viewCache: HashMap<Int, View?>? = null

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

    /**
     * Implemented by the host. onAdLoaded fires when the ad loads; finishStartView fires when the
     * splash should close.
     */
    interface StartViewCallback {
        fun onAdLoaded()
        fun finishStartView()
    }
}
