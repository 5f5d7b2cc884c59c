package com.tornetra.animal_elimination.common

import com.tornetra.animal_elimination.utils.ChannelManager

/**
 * Holds every server address the app uses; the path constants are relative and are resolved
 * against the base URL that ApiClient captures.
 */
object UrlConfig {
    @JvmField
    val instance = this

    const val weChatLoginPath = "/redchat-account/api/user/login/weChat"
    const val uploadGtPath = "/callshow-account/api/user/uploadGt"
    const val setDeviceInfoPath = "/callshow-account/api/user/setDeviceInfo"
    const val appUpdatePath = "/callshow-account/api/sys/app/update"
    const val feedbackPath = "/callshow-account/api/user/feedback"
    const val commonFilterPath = "/callshow-account/api/common_filter"
    const val openScreenEcpmPath = "/callshow-account/api/user/openScreenECPM"


    private val releaseBaseUrl = "https://api.appservice.example"
    private val testBaseUrl = "https://testapi.appservice.example"  //测试环境
    /**
     * Evaluated on every read, but ApiClient reads it once when building Retrofit, so switching
     * test mode later does not move existing requests. The app.server.url system property (the
     * local stand-in server's address) goes before both hosts.
     */
    val baseUrl get() = System.getProperty("app.server.url")
        ?: if (ChannelManager.isTestMode()) testBaseUrl else releaseBaseUrl

    //神策数据
    val sensorsUrl = "http://sensors.analytics.example:8106/sa?project=YOUR_PROJECT"
    private val sensorsTestUrl =
        "http://sensorstest.analytics.example/sa?project=YOUR_TEST_PROJECT"//测试环境

    //广告地址
    private val adTestUrl =
        "http://test.adplatform.example/scenead_frontend_service/common?funid=32&appid=1"//测试地址
    /**
     * Unlike baseUrl, this is re-evaluated on each access, so callers see the current test-mode
     * setting.
     */
    val adUrl
        get() = if (ChannelManager.isTestMode()) adTestUrl
        else "http://adplatform.example/scenead_frontend_service/common?funid=32&appid=1" //正式地址

    /**
     * 红包提现规则页面
     */
    val redchatWithdrawRuleUrl = "http://static.appservice.example/tchbqwithdraw/rule.html"

    //apk下载地址
    val apkDownloadUrl = "http://apk.appservice.example/apk/cshbq_3670001.apk"

    /**
     * The share page (ShareActivity) reads its link through urlHolder; friends get the app's
     * download address.
     */
    val urlHolder = this
    fun getShareUrl(): String = apkDownloadUrl

    /**
     * The agreement and policy pages have no test variant; both modes load the same address.
     */
    val agreementUrl: String = "https://commerce.adplatform.example/scenead-frontend/qa/agreement?prdid=YOUR_PRODUCT_ID"
    val policyUrl: String = "https://commerce.adplatform.example/scenead-frontend/qa/policy?prdid=YOUR_PRODUCT_ID"


}
