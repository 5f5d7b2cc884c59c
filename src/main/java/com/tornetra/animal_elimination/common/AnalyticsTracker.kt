/*
 * Sends analytics to the SensorsDataAPI SDK from one Kotlin object. Each track method builds a
 * JSONObject from its arguments, with keys from ParamKeys and event names from EventNames, and
 * hands it to SensorsDataAPI.sharedInstance(). The register methods attach super properties, which
 * the SDK adds to every later event. setUserProfile writes user profile attributes instead of an
 * event. The object keeps no state of its own. Push state and push id come from AppContext. Most
 * methods turn null strings into empty ones and catch JSONException by printing the stack trace.
 */
package com.tornetra.animal_elimination.common

import android.content.Context
import android.text.TextUtils
import cn.shuzilm.core.Main
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI.AutoTrackEventType
import com.tornetra.animal_elimination.AppContext
import com.tornetra.animal_elimination.utils.ChannelManager
import com.tornetra.animal_elimination.utils.DeviceInfo
import com.tornetra.animal_elimination.utils.HmsUtils
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject
import unnamed.NotificationUtils

object AnalyticsTracker {
    /**
     * Exposes the object itself as a static field, so Java callers can write
     * AnalyticsTracker.instance.
     */
    @JvmField
    val instance = this

    /**
     * Every event that goes through here is sent with whatever properties were put before any
     * exception, because callers build the object first and then call this.
     */
    private fun sendEvent(eventName: String, properties: JSONObject) {
        SensorsDataAPI.sharedInstance().track(eventName, properties)
    }

    fun registerCommonProperties(application: Context) {
        // These become super properties, so each later event carries the platform, both channel
        // ids, the phone id and the version code without the caller adding them.
        val properties = JSONObject()
        try {
            properties.put("platformType", "Android")
            properties.put("b_channel", "15656")
            properties.put("s_channel", ChannelManager.resolveChannelId())
            properties.put("phone_id", DeviceInfo.androidId)
            properties.put("version_code", DeviceInfo.appVersionCode)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        SensorsDataAPI.sharedInstance().registerSuperProperties(properties)
    }

    /**
     * The context argument is not read; the two page-title properties are registered as super
     * properties like those in registerCommonProperties.
     */
    fun registerWallpaperProperties(context: Context) {
        try {
            val properties = JSONObject()
            properties.put("wp_app_page_title", "壁纸App页面标题")
            properties.put("wp_app_web_title", "壁纸Web页面标题")
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Writes profile attributes through profileSet. For example, setUserProfile(true, 3, false)
     * gives ab_user_type "A" and eight_user_type 3, with no shumeng_query_id key.
     */
    fun setUserProfile(type: Boolean, eightType: Int, needQueryId: Boolean) {
        val properties = JSONObject()
        try {
            properties.put("s_channel", ChannelManager.resolveChannelId())
            properties.put("b_channel", "15656")
            properties.put("app_model", DeviceInfo.getDeviceModel())
            properties.put("\$os_version", DeviceInfo.getOsVersion())
            properties.put("rom_version", HmsUtils.romVersion)
            properties.put("apk_channel", ChannelManager.getChannelId())
            properties.put("ab_user_type", if (type) "A" else "B")
            properties.put("eight_user_type", eightType)

            // Only when needQueryId is true does this call Main.getQueryID, passing the app
            // context and the resolved channel id.
            if (needQueryId) {
                properties.put(
                    "shumeng_query_id",
                    Main.getQueryID(
                        AppContext.getInstance(),
                        ChannelManager.resolveChannelId(),
                        "optionMessage"
                    )
                )
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // This runs outside the try, so the profile is sent even if a put failed part way.
        SensorsDataAPI.sharedInstance().profileSet(properties)
    }

    /**
     * Takes the application so the SDK instance is fetched with a context, then records the
     * install under the event name AEAppInstall.
     */
    fun trackInstall(application: AppContext) {
        SensorsDataAPI.sharedInstance(application)
            .trackInstallation("AEAppInstall")
    }

    /**
     * Turns on automatic tracking for app start and screen view only. Other auto-track types stay
     * off. Any exception from the SDK is caught and printed.
     */
    fun enableAutoTrack2() {
        try {
            val eventTypeList = ArrayList<AutoTrackEventType>()
            eventTypeList.add(AutoTrackEventType.APP_START)
            eventTypeList.add(AutoTrackEventType.APP_VIEW_SCREEN)
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the push touch-up event. The title and label become "" when null. Android's
     * JSONObject.put drops a key whose value is null, so a null pushSource leaves out the push
     * source key.
     */
    fun trackPushTouchup(pushTitle: String?, label: String?, pushSource: Int?) {
        var pushTitle = pushTitle
        var label = label
        if (pushTitle == null) {
            pushTitle = ""
        }
        if (label == null) {
            label = ""
        }
        // Push state is 1 when the app is in the foreground and 2 otherwise. It is read at call
        // time, not when the push arrived.
        val pushState = if (AppContext.getInstance().isForeground()) 1 else 2
        try {
            val properties = JSONObject()
            properties.put(ParamKeys.pushIdKey, AppContext.getInstance().getPushId())
            properties.put(ParamKeys.pushTitleKey, pushTitle)
            properties.put(ParamKeys.labelKey, label)
            properties.put(ParamKeys.pushSourceKey, pushSource)
            properties.put(ParamKeys.pushStateKey, pushState)
            sendEvent(EventNames.appPushTouchup, properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the same properties as trackPushTouchup and differs only in the event name,
     * appPushClick.
     */
    fun trackPushClick(pushTitle: String?, label: String?, pushSource: Int?) {
        var pushTitle = pushTitle
        var label = label
        if (pushTitle == null) {
            pushTitle = ""
        }
        if (label == null) {
            label = ""
        }
        val pushState = if (AppContext.getInstance().isForeground()) 1 else 2
        try {
            val properties = JSONObject()
            properties.put(ParamKeys.pushIdKey, AppContext.getInstance().getPushId())
            properties.put(ParamKeys.pushTitleKey, pushTitle)
            properties.put(ParamKeys.labelKey, label)
            properties.put(ParamKeys.pushSourceKey, pushSource)
            properties.put(ParamKeys.pushStateKey, pushState)
            sendEvent(EventNames.appPushClick, properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Sends nothing when event is null or "". A null properties object sends the event bare
     * instead of with an empty JSON object.
     */
    fun trackEvent(event: String?, properties: JSONObject?) {
        if (TextUtils.isEmpty(event)) {
            return
        }
        if (properties == null) {
            SensorsDataAPI.sharedInstance().track(event)
        } else {
            SensorsDataAPI.sharedInstance().track(event, properties)
        }
    }

    /**
     * The push-is-open property tells whether the app's notifications are enabled.
     */
    fun trackPushSwitch() {
        // The notification-enabled check is stored as a JSON boolean under the push-is-open key.
        try {
            val properties = JSONObject()
            properties.put(
                ParamKeys.pushIsOpenKey,
                NotificationUtils.isNotificationEnabled(AppContext.getInstance())
            )
            sendEvent(EventNames.appPushSwitch, properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Null arguments are left out of the event, since put with a null value drops the key. The
     * event goes through trackEvent, not sendEvent.
     */
    fun trackAppClick(page: String?, ckModule: String?, contentId: String?) {
        val properties = JSONObject()
        try {
            properties.put(ParamKeys.pageKey, page)
            properties.put(ParamKeys.ckModuleKey, ckModule)
            properties.put(ParamKeys.contentIdKey, contentId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        trackEvent(EventNames.APP_CLICK, properties)
    }

    /**
     * Null name or type becomes "". The exposure index is always sent as 0, whatever the caller's
     * position.
     */
    fun trackExposure(
        name: String?,
        type: String?,
        turnType: Int,
        exposureTurnAddress: String,
        address: Int
    ) {
        var name = name
        var type = type
        if (name == null) {
            name = ""
        }
        try {
            if (type == null) {
                type = ""
            }
            val properties = JSONObject()
            properties.put(ParamKeys.exposureNameKey, name)
            properties.put(ParamKeys.exposureTypeKey, type)
            properties.put(ParamKeys.exposureTurnTypeKey, turnType)
            properties.put(ParamKeys.exposureIndexKey, 0)
            properties.put(ParamKeys.exposureTurnAddressKey, exposureTurnAddress)
            properties.put(ParamKeys.exposureAddressKey, address)
            sendEvent(EventNames.appExposure, properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Same property layout as trackExposure. Only the event name appExposureClick differs.
     */
    fun trackExposureClick(
        name: String?,
        type: String?,
        turnType: Int,
        exposureTurnAddress: String,
        address: Int
    ) {
        var name = name
        var type = type
        if (name == null) {
            name = ""
        }
        try {
            if (type == null) {
                type = ""
            }
            val properties = JSONObject()
            properties.put(ParamKeys.exposureNameKey, name)
            properties.put(ParamKeys.exposureTypeKey, type)
            properties.put(ParamKeys.exposureTurnTypeKey, turnType)
            properties.put(ParamKeys.exposureIndexKey, 0)
            properties.put(ParamKeys.exposureTurnAddressKey, exposureTurnAddress)
            properties.put(ParamKeys.exposureAddressKey, address)
            sendEvent(EventNames.appExposureClick, properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * adPosition is stored under the scene ad id key. A null adName becomes "".
     */
    fun trackSceneAdResult(adType: Int, adName: String?, adPosition: String, adStatus: Int) {
        var adName = adName
        if (adName == null) {
            adName = ""
        }
        try {
            val properties = JSONObject()
            properties.put(ParamKeys.adTypeKey, adType)
            properties.put(ParamKeys.adNameKey, adName)
            properties.put(ParamKeys.sceneAdIdKey, adPosition)
            properties.put(ParamKeys.adStatusKey, adStatus)
            sendEvent(EventNames.appSceneAdResult, properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * The send sits outside the try, so the dialog event is sent even if a put fails.
     */
    fun trackBuyProductDialog(dialogPage: String, dialogName: Int) {
        val properties = JSONObject()
        try {
            properties.put(ParamKeys.dialogPageKey, dialogPage)
            properties.put(ParamKeys.dialogNameKey, dialogName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        sendEvent(EventNames.buyProductDialog, properties)
    }

    /**
     * Sends under appDialogClick, the same event name as trackDialogEvent. Here the send happens
     * even when a put throws.
     */
    fun trackDialogClick(dialogPage: String, dialogName: Int, module: String) {
        val properties = JSONObject()
        try {
            properties.put(ParamKeys.dialogPageKey, dialogPage)
            properties.put(ParamKeys.dialogNameKey, dialogName)
            properties.put(ParamKeys.ckModuleKey, module)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        sendEvent(EventNames.appDialogClick, properties)
    }

    /**
     * A null title becomes "" so the page title key is always present.
     */
    fun trackViewScreen(pageTitle: String?) {
        val properties = JSONObject()
        var pageTitle = pageTitle
        if (pageTitle == null) {
            pageTitle = ""
        }
        try {
            properties.put(ParamKeys.pageTitleKey, pageTitle)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        sendEvent(EventNames.appViewScreen, properties)
    }

    /**
     * Sends the event with an empty property object. Only super properties go with it.
     */
    fun trackBackToForeground() {
        val properties = JSONObject()
        sendEvent(EventNames.appBackToForeground, properties)
    }

    /**
     * The show and click variants share the residentInform event name. They differ only in which
     * key carries the name.
     */
    fun trackResidentInformShow(showName: String) {
        val properties = JSONObject()
        try {
            properties.put(ParamKeys.residentInformShowKey, showName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        sendEvent(EventNames.residentInform, properties)
    }

    fun trackResidentInformClick(clickName: String) {
        val properties = JSONObject()
        try {
            properties.put(ParamKeys.residentInformCKKey, clickName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        sendEvent(EventNames.residentInform, properties)
    }

    /**
     * Unlike trackDialogClick, a null module becomes "" and the send sits inside the try, so
     * nothing is sent if a put throws. A null dialogPage drops that key.
     */
    fun trackDialogEvent(dialogPage: String?, dialogName: Int, module: String?) {
        try {
            val properties = JSONObject()
            properties.put(ParamKeys.dialogPageKey, dialogPage)
            properties.put(ParamKeys.dialogNameKey, dialogName)
            properties.put(ParamKeys.ckModuleKey, module ?: "")
            sendEvent(EventNames.appDialogClick, properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * A null activity becomes "", so the activity key is always sent.
     */
    fun trackIntoGame(activity: String?) {
        try {
            val properties = JSONObject()
            properties.put(ParamKeys.activityKey, activity ?: "")
            sendEvent(EventNames.intoGame, properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackNewOneFunnel(activity: String?) {
        try {
            val properties = JSONObject()
            properties.put(ParamKeys.activityKey, activity ?: "")
            sendEvent(EventNames.newOneFunnel, properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun trackJPushPageShown(pageTitle: String) {
        val properties = JSONObject()
        try {
            properties.put(
                ParamKeys.pageTitleKey, pageTitle
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        trackEvent(ParamKeys.jPushPageShown, properties)
    }

    /**
     * Display labels held as constants for callers.
     */
    const val PRIVACY_POLICY: String = "隐私政策"
    const val SERVICE_AGREEMENT: String = "服务协议"
}
