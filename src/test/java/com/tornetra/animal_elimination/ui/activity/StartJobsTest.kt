package com.tornetra.animal_elimination.ui.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.leon.channel.helper.ChannelReaderUtil
import com.tornetra.animal_elimination.AppContext
import com.tornetra.animal_elimination.AppLauncher
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.common.UrlConfig
import com.tornetra.animal_elimination.service.UpdateApkService
import com.tornetra.animal_elimination.ui.dialog.PrivacyAgreementDialog
import com.tornetra.animal_elimination.ui.dialog.UpdateDialog
import com.tornetra.animal_elimination.utils.ChannelManager
import com.tornetra.animal_elimination.utils.PreferenceUtils
import com.tornetra.stub.server.AppServerStandIn
import com.umeng.socialize.UMShareAPI
import org.cocos2dx.event.CocosEvent
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The server jobs of the app's start, run from the launcher against the app server stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    private lateinit var server: AppServerStandIn
    private lateinit var data: JsonObject

    /**
     * Serves an unchanged copy and clears the requests, so each test sees only the requests made
     * after its own launch.
     */
    @Before
    fun serveDefaults() {
        server = AppServerStandIn.shared()
        data = Gson().fromJson(File(AppServerStandIn.DEFAULT_DATA_FILE).readText(), JsonObject::class.java)
        serve()
        server.clearRequests()
    }

    /**
     * Re-initialises ChannelManager on channel 2940001, then clears the reader's channel. Also
     * sets UMShareAPI back to not installed, with cancel as the authorisation outcome.
     */
    @After
    fun reset() {
        ChannelReaderUtil.setChannel("2940001")
        ChannelManager.initChannel(RuntimeEnvironment.getApplication())
        ChannelReaderUtil.setChannel(null)
        UMShareAPI.setInstalled(false)
        UMShareAPI.setAuthCancel()
        server.setDataFile(File(AppServerStandIn.DEFAULT_DATA_FILE))
    }

    /**
     * Each call writes data to a new temp file. Edits to data reach the server only once serve is
     * called again.
     */
    private fun serve() {
        val file = File.createTempFile("app-server", ".json")
        file.writeText(data.toString())
        server.setDataFile(file)
    }

    /**
     * Returns the live object inside data, so edits through it need a later serve to take effect.
     */
    private fun answer(path: String): JsonObject = data.getAsJsonObject(path)

    private fun gameHeard(script: String) = Cocos2dxJavascriptJavaBridge.getEvaluatedStrings().contains(script)

    /** The start up to the game page, as a new user who allows the permissions. */
    private fun startToGame(): MainGameActivity {
        val activity = AppLauncher.launch()
        AppLauncher.allowPermissions(activity)
        AppLauncher.run(8_000)
        return activity
    }

    @Test
    fun testChannelAsksForPrivacyAfterTheFilter() {
        ChannelReaderUtil.setChannel("2940004")
        ChannelManager.initChannel(RuntimeEnvironment.getApplication())
        val activity = AppLauncher.launch()
        AppLauncher.run(3_000)

        // An exact list, so any other request during these 3 s fails the test.
        assertEquals(listOf(UrlConfig.setDeviceInfoPath, UrlConfig.commonFilterPath), server.getRequests().map { it.path })
        assertTrue(SPUtils.getInstance().getBoolean("isStoreCheckHide"))
        val dialog = ShadowDialog.getLatestDialog() as PrivacyAgreementDialog
        assertTrue(dialog.isShowing)

        // Disagreeing only shows a toast and leaves the dialog up. Agreeing closes it and records
        // the consent.
        dialog.findViewById<View>(R.id.tv_disagree)!!.performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请您同意授权"))
        assertTrue(dialog.isShowing)

        dialog.findViewById<View>(R.id.tv_agree)!!.performClick()
        assertFalse(dialog.isShowing)
        assertTrue(AppContext.isPrivacyAgreed())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.sv_main_start).visibility)
    }

    @Test
    fun testChannelWithoutTheDeviceAnswerSkipsThePrivacyDialog() {
        data.remove(UrlConfig.setDeviceInfoPath)
        serve()
        ChannelReaderUtil.setChannel("2940004")
        ChannelManager.initChannel(RuntimeEnvironment.getApplication())
        val activity = AppLauncher.launch()
        AppLauncher.run(3_000)

        // The open-screen ECPM request is left out of the comparison, so it may or may not be
        // sent.
        assertEquals(listOf(UrlConfig.setDeviceInfoPath), server.getRequests().map { it.path }.filter { it != UrlConfig.openScreenEcpmPath })
        // Without the device answer the filter is never asked and no privacy dialog appears, yet
        // the start view still shows.
        assertFalse(ShadowDialog.getLatestDialog() is PrivacyAgreementDialog)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.sv_main_start).visibility)
    }

    @Test
    fun testChannelWithAnEmptyOriginalChannelStillAsksForPrivacy() {
        // An empty originalChannel still stops the filter request, but the privacy dialog is shown
        // anyway.
        answer(UrlConfig.setDeviceInfoPath).getAsJsonObject("data").addProperty("originalChannel", "")
        serve()
        ChannelReaderUtil.setChannel("2940004")
        ChannelManager.initChannel(RuntimeEnvironment.getApplication())
        AppLauncher.launch()
        AppLauncher.run(3_000)

        assertEquals(listOf(UrlConfig.setDeviceInfoPath), server.getRequests().map { it.path }.filter { it != UrlConfig.openScreenEcpmPath })
        assertTrue((ShadowDialog.getLatestDialog() as PrivacyAgreementDialog).isShowing)
    }

    @Test
    fun forcedUpdateAfterTheGameLoadsDownloadsTheApk() {
        // The force flag makes finishCocosLaunch bring up the update dialog instead of only
        // telling the game.
        answer(UrlConfig.appUpdatePath).getAsJsonObject("data").getAsJsonObject("config").addProperty("isForceUpdate", true)
        serve()
        val activity = startToGame()

        EventBus.getDefault().post(CocosEvent(1)) // the game's finishCocosLaunch
        AppLauncher.run(2_000)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cl_main_progress).visibility)
        val dialog = ShadowDialog.getLatestDialog() as UpdateDialog
        assertTrue(dialog.isShowing)

        dialog.findViewById<View>(R.id.iv_update_confirm)!!.performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(UpdateApkService::class.java.name, started.component!!.className)
        assertTrue(started.getStringExtra("downloadUrl")!!.endsWith("/apk/animal_elimination_update.apk"))
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_download_apk), ShadowToast.getTextOfLatestToast())

        // The service downloads the APK from the server (to a device with free space) and offers
        // it for install.
        val apk = File(started.getStringExtra("downloadFilePath")!!)
        // Registers the download directory with 1000 total, free and available blocks, so the
        // service sees free space there.
        ShadowStatFs.registerStats(apk.parentFile, 1000, 1000, 1000)
        Robolectric.buildService(UpdateApkService::class.java, started).create().startCommand(0, 1)
        var install: Intent? = null
        // The download runs off the main thread, so each round sleeps 100 ms of real time and runs
        // the looper. There are up to 40 rounds (about 4 s real, 10 s looper).
        for (i in 0 until 40) {
            Thread.sleep(100)
            AppLauncher.run(250)
            install = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (install?.action == Intent.ACTION_VIEW) break
        }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        // The install intent carries a file-provider URI with this authority, not a file path.
        assertEquals("com.cshbq.mjba.fvfileProvider", install.data!!.authority)
        assertTrue(apk.length() > 0)
    }

    @Test
    fun optionalUpdateIsOnlyToldToTheGame() {
        startToGame()
        EventBus.getDefault().post(CocosEvent(1))
        AppLauncher.run(2_000)
        // Without the force flag no dialog appears. The game gets showNewVersionTips, and the new
        // version name is stored.
        assertFalse(ShadowDialog.getLatestDialog() is UpdateDialog)
        assertTrue(gameHeard("showNewVersionTips()"))
        assertEquals("1.0.1", SPUtils.getInstance().getString("newVersionName"))

        EventBus.getDefault().post(CocosEvent(12)) // the game's downloadNewVersionApk
        AppLauncher.run(500)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(UpdateApkService::class.java.name, started.component!!.className)
    }

    @Test
    fun weChatLoginStoresTheTokenAndTellsTheGame() {
        // The installed flag and the auth result are set before the launch, for the login the game
        // asks for below.
        UMShareAPI.setInstalled(true)
        UMShareAPI.setAuthComplete(mapOf("uid" to "u1", "openid" to "o1", "name" to "Nick", "gender" to "男", "iconurl" to "http://icon"))
        val activity = startToGame()

        EventBus.getDefault().post(CocosEvent(6)) // the game's authWechat
        AppLauncher.run(2_000)

        assertEquals("stand-in-access-token", PreferenceUtils.getString("access_token"))
        assertTrue(gameHeard("bindWechatSuccess()"))
        // With the token stored, the bottom banner (position 2136) loads and shows in its container.
        val banner = activity.findViewById<ViewGroup>(R.id.fl_bottom_banner)
        assertEquals(View.VISIBLE, banner.visibility)
        assertTrue(banner.childCount > 0)
        val sent = Gson().fromJson(server.getRequests(UrlConfig.weChatLoginPath).single().body, JsonObject::class.java)
        // The auth result gives the gender as "男", and the login request sends it as "1".
        assertEquals("1", sent.get("gender").asString)
    }

    @Test
    fun weChatLoginFailuresAreToldToTheUserAndTheGame() {
        val app = RuntimeEnvironment.getApplication()
        startToGame()

        // Each step changes one UMShareAPI outcome and checks the toast it gives.
        EventBus.getDefault().post(CocosEvent(6)) // WeChat not installed
        AppLauncher.run(500)
        assertEquals(app.getString(R.string.toast_platform_not_install), ShadowToast.getTextOfLatestToast())

        UMShareAPI.setInstalled(true) // the user cancels the authorisation
        EventBus.getDefault().post(CocosEvent(6))
        AppLauncher.run(500)
        assertEquals(app.getString(R.string.toast_authorization_cancel), ShadowToast.getTextOfLatestToast())
        // The evaluated scripts build up over the whole test, so this only shows that
        // bindWechatFailed was sent at some point by now.
        assertTrue(gameHeard("bindWechatFailed()"))

        UMShareAPI.setAuthError(IllegalStateException("auth failed")) // the authorisation fails
        EventBus.getDefault().post(CocosEvent(6))
        AppLauncher.run(500)
        assertEquals(app.getString(R.string.toast_authorization_fail), ShadowToast.getTextOfLatestToast())

        UMShareAPI.setAuthComplete(mapOf("uid" to "u1"))
        // A code of 500 with a message makes the server refuse the login. The bind-fail toast
        // shows and no token is stored.
        answer(UrlConfig.weChatLoginPath).addProperty("code", 500)
        answer(UrlConfig.weChatLoginPath).addProperty("message", "login refused")
        serve()
        EventBus.getDefault().post(CocosEvent(6))
        AppLauncher.run(2_000)
        assertEquals(app.getString(R.string.toast_bind_wechat_fail), ShadowToast.getTextOfLatestToast())
        assertEquals("", PreferenceUtils.getString("access_token"))
    }
}
