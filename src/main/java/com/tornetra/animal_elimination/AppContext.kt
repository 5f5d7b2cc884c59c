package com.tornetra.animal_elimination

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SPUtils
import com.obraren.sceneadsdk.adcore.core.SceneAdParams
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk
import com.obraren.sceneadsdk.base.services.ISupportService
import com.obraren.sceneadsdk.base.services.ServiceManager
import com.obraren.sceneadsdk.support.SupportServiceStandIn
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tornetra.animal_elimination.bannerdialog.BannerDialogManager
import com.tornetra.animal_elimination.bannerdialog.BannerDialogScheduler
import com.tornetra.animal_elimination.common.AnalyticsTracker
import com.tornetra.animal_elimination.common.UrlConfig
import com.tornetra.animal_elimination.http.header.RequestHeader
import com.tornetra.animal_elimination.push.bean.PushId
import com.tornetra.animal_elimination.utils.ChannelManager
import com.tornetra.animal_elimination.utils.DeviceInfo
import com.tornetra.animal_elimination.utils.PreferenceUtils
import com.tornetra.animal_elimination.xmad.BeforeLogoutHint
import com.tornetra.animal_elimination.xmad.ThirdPartyStatistics
import unnamed.AppLogger
import unnamed.HuaweiPushRegistrar
import unnamed.MiPushRegistrar

/**
 * The application: sets up logging, the channel, the ad SDK and analytics, tracks whether the app
 * is in the foreground, and holds the state that the request header is built from.
 */
class AppContext : Application() {

    companion object {
        @get:JvmName("instanceField")
        lateinit var instance: AppContext

        /** Set while a live room is open. */
        @JvmField
        var isLiveing = false

        private var privacyAgreed = false

        @JvmStatic
        fun getInstance(): AppContext = instance

        @JvmStatic
        fun getIns(): AppContext = instance

        @JvmStatic
        fun isPrivacyAgreed(): Boolean = privacyAgreed

        @JvmStatic
        fun setPrivacyAgreed(agreed: Boolean) {
            privacyAgreed = agreed
        }

        /** The header every request to the app's server carries, built from the current state. */
        @JvmStatic
        fun getRequestHeader(): RequestHeader {
            val header = RequestHeader()
            header.prdid = "15656"
            header.channel = ChannelManager.resolveChannelId()
            header.original_channel = PreferenceUtils.getOriginalChannel()
            header.phoneid = DeviceInfo.androidId
            header.deviceid = DeviceInfo.androidId
            header.brand = DeviceInfo.getDeviceBrand()
            header.phone = DeviceInfo.getDeviceModel()
            header.sys = DeviceInfo.getOsVersion()
            header.cversion = DeviceInfo.appVersionCode
            header.cversionname = DeviceInfo.appVersionName
            header.dpi = DeviceInfo.screenResolution
            header.lang = DeviceInfo.language
            header.access_token = instance.token ?: PreferenceUtils.getString("access_token")
            header.eight_user_type = instance.getEightUserType()
            header.ab_user_type = if (instance.isUserTypeA) "A" else "B"
            header.gt_cid = instance.pushId?.clientId ?: ""
            return header
        }
    }

    private var startedActivities = 0
    private var canShowStart = false
    private var handlerMessagePush = false
    private var storeCheckHide = true
    private var pushId: PushId? = null
    private var token: String? = null

    /** A-group users: an even last digit of the device id. */
    val isUserTypeA: Boolean
        get() = DeviceInfo.androidId.lastOrNull()?.let { it.isDigit() && (it - '0') % 2 == 0 } ?: false

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppLogger.setPrinter(AlternatingLogPrinter())
        ChannelManager.initChannel(this)
        privacyAgreed = PreferenceUtils.getBoolean("isAgreePrivacyAgreement", false)
        storeCheckHide = SPUtils.getInstance().getBoolean("isStoreCheckHide", true)
        SceneAdSdk.init(this, SceneAdParams.builder()
            .isTest(ChannelManager.isTestMode())
            .prdid("15656")
            .mainActivityClass(com.tornetra.animal_elimination.ui.activity.MainGameActivity::class.java)
            .channel(ChannelManager.resolveChannelId())
            .requestHeaderProvider(AppContextHeaderSource)
            .thirdPartyStatistics(ThirdPartyStatistics())
            .beforeLogoutHint(BeforeLogoutHint())
            .build())
        // The SDK's support module (welfare pages, coin dialogs) registers itself as the SDK is set up.
        ServiceManager.registerService(ISupportService::class.java, SupportServiceStandIn())
        SensorsDataAPI.startWithConfigOptions(this, SAConfigOptions(UrlConfig.sensorsUrl))
        AnalyticsTracker.registerCommonProperties(this)
        AnalyticsTracker.enableAutoTrack2()
        AnalyticsTracker.trackInstall(this)
        registerActivityLifecycleCallbacks(ForegroundTracker())
        // On later starts the agreement is already stored.
        if (privacyAgreed) {
            initDangerSDK()
        }
    }

    fun isForeground(): Boolean = startedActivities > 0

    /** Whether a push message opened the app (and is to be handled instead of the splash). */
    fun isHandlerMessagePush(handled: Boolean) {
        handlerMessagePush = handled
    }

    fun setPushId(pushId: PushId?) {
        this.pushId = pushId
    }

    fun getPushId(): PushId? = pushId

    fun isStoreCheckHide(): Boolean = storeCheckHide

    fun setStoreCheckHide(hide: Boolean) {
        storeCheckHide = hide
    }

    /** Allows (or stops) showing the splash again when the app comes back to the foreground. */
    fun setCanShowStart(canShow: Boolean) {
        canShowStart = canShow
    }

    /** One of eight user groups, from the device id's hash. */
    fun getEightUserType(): Int = Math.floorMod(DeviceInfo.androidId.hashCode(), 8) + 1

    /**
     * Starts what may run only after the privacy agreement: the push channel of the phone's brand
     * (Huawei's is connected by the game page; HuaweiPushRegistrar is the OPPO registrar) and the
     * out-of-app banner dialog's scheduler.
     */
    fun initDangerSDK() {
        AppLogger.info("privacy agreed, starting the SDKs that need it")
        when {
            RomUtils.isXiaomi() -> MiPushRegistrar().init(this)
            RomUtils.isOppo() -> HuaweiPushRegistrar().init(this)
        }
        BannerDialogScheduler.start()
    }

    /** Starts the device-id SDK for the given channel. */
    fun initShuMengSdk(channelId: String) {
        AppLogger.info("device id SDK for channel $channelId")
    }

    fun setToken(token: String) {
        this.token = token
    }

    /**
     * Counts started activities. Coming back to the foreground re-shows the splash in the game
     * page when that is allowed and no push message is being handled.
     */
    private inner class ForegroundTracker : ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            startedActivities++
            BannerDialogManager.pendingShow = true
            if (startedActivities == 1 && canShowStart && !handlerMessagePush) {
                packageManager.getLaunchIntentForPackage(packageName)?.let { intent ->
                    intent.putExtra("justShowStart", true)
                    activity.startActivity(intent)
                }
            }
            handlerMessagePush = false
        }

        override fun onActivityStopped(activity: Activity) {
            startedActivities--
            BannerDialogManager.pendingShow = startedActivities > 0
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
