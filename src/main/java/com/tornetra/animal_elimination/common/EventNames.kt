/*
 * Names the analytics events that AnalyticsTracker and other callers send. Plain val entries are
 * read through getters, and from Java through EventNames.INSTANCE. The const val entries are
 * inlined at compile time and can appear in annotations.
 */
package com.tornetra.animal_elimination.common

object EventNames {
    val LOGIN: String = "Login"

    val buyProductDialog: String = "AppBuyProductDialog"
    val appDialogClick: String = "AppDialogClick"

    /**
     * The push events share one property layout, built in AnalyticsTracker.trackPushTouchup and
     * trackPushClick.
     */
    val appPushTouchup: String = "AppPushTouchup"
    val appPushClick: String = "AppPushClick"
    val appPushSwitch: String = "AppPushSwitch"

    val appExposure: String = "AppExposure"
    val appExposureClick: String = "AppExposureClick"
    val appSceneAdResult: String = "AppSceneAdResult"

    val appViewScreen: String = "AppViewScreen"
    val appBackToForeground: String = "AppBackToForeground"
    /**
     * Both the show and click variants of the resident notification are sent under this one name.
     */
    val residentInform: String = "resident_inform"
    val intoGame: String = "Into_Game"
    val newOneFunnel: String = "NewOne_Funnel"

    val AE_APP_EXPOSURE: String = "AEAppExposure"
    val AE_APP_EXPOSURE_CLICK: String = "AEAppExposureClick"
    val AE_APP_SCENE_AD_RESULT: String = "AEAppSceneAdResult"

    /**
     * const so that callers, such as trackAppClick, get the literal inlined.
     */
    const val APP_CLICK: String = "AppClick"
    const val APP_SHARE: String = "AppShare"

    const val DIALOG_SHOW: String = "TanChuangZhanShi"
    const val DIALOG_CLICK: String = "TanChuangDianJi"
}
