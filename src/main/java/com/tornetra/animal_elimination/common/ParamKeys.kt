/*
 * Holds the JSON property keys that AnalyticsTracker puts into event and profile payloads, plus
 * shared numeric values and display labels. const val keys are inlined by the compiler, while
 * plain val keys are read through getters.
 */
package com.tornetra.animal_elimination.common

object ParamKeys {
    const val exposureNameKey: String = "app_exposure_name"
    const val exposureTypeKey: String = "app_exposure_type"
    const val exposureTurnTypeKey: String = "app_exposure_turn_type"
    const val exposureIndexKey: String = "app_exposure_index"
    const val exposureTurnAddressKey: String = "app_exposure_turn_address"
    const val exposureAddressKey: String = "app_exposure_address"

    const val adTypeKey: String = "app_ad_type"
    const val adIdKey: String = "app_ad_id"

    const val adNameKey: String = "app_ad_name"

    /**
     * Keeps the exact spelling the analytics backend receives. Renaming it splits the reports.
     */
    const val sceneAdIdKey: String = "app_sceneadd_id"
    const val adStatusKey: String = "app_adstatus"
    val launchBoolKey: String = "app_launch_bool"
    val pageTitleKey: String = "app_page_title"
    val pageKey: String = "app_page"
    val ckModuleKey: String = "ck_module"
    val contentIdKey: String = "app_contentid"
    val dialogPageKey: String = "dialog_page"
    val dialogNameKey: String = "dialog_name"
    const val failTypeKey: String = "app_fail_type"
    val activityKey: String = "activity"
    /**
     * These five keys make up the push event payload. Push source is an Int, and push state is 1
     * for foreground or 2 for background.
     */
    val pushIdKey: String = "app_push_id"
    val pushTitleKey: String = "app_push_title"
    val labelKey: String = "app_label"
    val pushSourceKey: String = "app_push_source"
    val pushStateKey: String = "app_push_state"
    val pushIsOpenKey: String = "app_push_is_open"
    const val residentInformShowKey: String = "resident_inform_show"
    const val residentInformCKKey: String = "resident_inform_ck"
    /**
     * Read by trackJPushPageShown as an event name, not as a property key.
     */
    const val jPushPageShown: String = "JPushPageShown"

    /**
     * Plain integer constants shared with callers. Their meaning comes from where callers use
     * them.
     */
    const val VALUE_1: Int = 1
    const val VALUE_2: Int = 2
    const val VALUE_16: Int = 16

    const val VALUE_17: Int = 17
    const val VALUE_18: Int = 18

    /**
     * Chinese label text, sent as property values or shown to users.
     */
    const val HOME_PAGE: String = "首页"
    const val AGREE: String = "同意"
    const val DISAGREE: String = "不同意"
    const val UPDATE_NOW: String = "立即更新"
    const val CLOSE: String = "关闭"
    const val LAUNCH_PAGE: String = "启动页"
}
