package com.obraren.sceneadsdk.adcore.core

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.cmcm.cmgame.activity.H5GameActivity
import com.fanjun.keeplive.KeepLive
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.GameGuideLayout
import com.obraren.sceneadsdk.adcore.ad.reward_download.data.RewardDownloadInfo
import com.obraren.sceneadsdk.adcore.ad.reward_download.view.TaskDialog
import com.obraren.sceneadsdk.base.common.account.UserInfoEvent
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath
import com.obraren.sceneadsdk.server.AdConfigServer
import com.obraren.sceneadsdk.support.SupportPageActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tornetra.animal_elimination.AppLauncher
import com.tornetra.animal_elimination.ui.activity.MainGameActivity
import org.cocos2dx.R
import org.cocos2dx.javascript.bridge.CocosBridgeHandle
import org.cocos2dx.javascript.web.CocosWebViewActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import unnamed.AlarmSchedulerManager
import unnamed.HeartbeatManager
import unnamed.RewardDownloadManager
import java.io.File

/** The ad SDK's services from the app's start: routes sent by the game's JS and what SceneAdSdk.init starts. */
@RunWith(RobolectricTestRunner::class)
class SdkServicesFromStartTest {

    companion object {
        /** A new process: the SDK's singletons made for an earlier test's app are gone before the app starts. */
        @BeforeClass @JvmStatic
        fun newProcess() {
            // The old RewardDownloadManager is unregistered from the default EventBus before its
            // field is cleared. Otherwise it would keep receiving events next to the one the new
            // start creates.
            ReflectionHelpers.getStaticField<Any?>(RewardDownloadManager::class.java, "instance")?.let { EventBus.getDefault().unregister(it) }
            // With these statics null, the next SceneAdSdk.init builds them afresh, as in a new
            // process.
            listOf(RewardDownloadManager::class.java to "instance", SceneAdSdk::class.java to "sInstallReceiver",
                HeartbeatManager::class.java to "heartbeatAlarm", AlarmSchedulerManager::class.java to "instance")
                .forEach { (type, field) -> ReflectionHelpers.setStaticField(type, field, null) }
        }
    }

    /**
     * Also run after each test, so the next test or test class starts without this app's
     * singletons.
     */
    @After
    fun endProcess() = newProcess()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun startToGame(): MainGameActivity {
        val activity = AppLauncher.launch()
        AppLauncher.allowPermissions(activity)
        AppLauncher.run(8_000)
        // Pages started during launch are cleared, so route sees only the page the route itself
        // opens.
        shadowOf(app).clearNextStartedActivities()
        return activity
    }

    /** The game's JS sends a route JSON; the page it opens, if any. */
    private fun route(json: String): Intent? {
        CocosBridgeHandle.call("launchSceneSdkPage", json, "")
        AppLauncher.run(250)
        // Null when the route opened no page.
        return shadowOf(app).nextStartedActivity
    }

    private fun tracked(event: String) = SensorsDataAPI.sharedInstance().trackedEvents.count { it.event == event }

    @Test
    fun routesFromTheGameOpenTheirPages() {
        startToGame()

        val web = route("""{"type":"webview","param":{"htmlUrl":"http://127.0.0.1:1/task","title":"Tasks","showToolbar":true}}""")!!
        assertEquals(CocosWebViewActivity::class.java.name, web.component!!.className)
        val page = Robolectric.buildActivity(CocosWebViewActivity::class.java, web).setup().get()
        assertEquals("Tasks", page.findViewById<TextView>(R.id.outter_webview_title).text.toString())

        assertEquals(MainGameActivity::class.java.name, route("""{"type":"launch_main"}""")!!.component!!.className)
        val download = """{"type":"commonad_download","param":{"downloadUrl":"http://127.0.0.1:1/a.apk","packageName":"com.example.a","appName":"A","needNotify":true}}"""
        assertEquals(ConfirmDownloadActivity::class.java.name, route(download)!!.component!!.className)
        // Truncated JSON and an unknown type both open nothing.
        assertNull(route("""{"type":"webview","param":"""))
        assertNull(route("""{"type":"unknown","param":{}}"""))

        // The support module's pages and dialogs (its stand-in): closing a page follows its back_route.
        assertEquals(SupportPageActivity::class.java.name, route("""{"type":"exchange"}""")!!.component!!.className)
        // back_route is itself a JSON string inside param, hence the escaped quotes.
        val wheel = route("""{"type":"wheel","param":{"activityEntrance":"e1","back_route":"{\"type\":\"launch_main\"}"}}""")!!
        assertEquals(SupportPageActivity::class.java.name, wheel.component!!.className)
        assertEquals("wheel", wheel.getStringExtra("type"))
        assertEquals("e1", wheel.getParcelableExtra<SceneAdPath>("start_from")!!.activityEntrance)
        Robolectric.buildActivity(SupportPageActivity::class.java, wheel).setup().get().finish()
        // Finishing the wheel page starts the page its back_route names.
        assertEquals(MainGameActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        route("""{"type":"generalDialog","param":{"version":2,"config":"icon-1"}}""")
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.contains("icon-1"))
    }

    @Test
    fun keepAliveNotificationAndHeartbeatRunAfterInit() {
        // Cleared first, so the assert proves init set it.
        KeepLive.foregroundNotification = null
        // Counts are compared as differences, so events tracked before this test do not count.
        val notices = tracked("resident_notice")
        startToGame()
        AppLauncher.run(1_000)
        assertNotNull(KeepLive.foregroundNotification)
        assertEquals(notices + 1, tracked("resident_notice"))

        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // single fails if init scheduled the heartbeat alarm twice or not at all.
        val heartbeat = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.action!!.endsWith(".alarm.heartbeat") }
        val beats = tracked("sdk_heartbeat")
        alarms.fireAlarm(heartbeat)
        AppLauncher.run(250)
        assertEquals(beats + 1, tracked("sdk_heartbeat"))
    }

    @Test
    fun gameRouteShowsTheGuideOnTheGamePage() {
        startToGame()
        val game = route("""{"type":"bqgame","param":{"gameId":"g7","activityEntrance":"e1"}}""")!!
        val page = Robolectric.buildActivity(H5GameActivity::class.java, game).setup().get()
        val decor = page.window.decorView as ViewGroup
        assertEquals(1, (0 until decor.childCount).count { decor.getChildAt(it) is GameGuideLayout })
    }

    class Events {
        val codes = mutableListOf<Int>()
        @Subscribe fun on(event: UserInfoEvent) { codes.add(event.what) }
    }

    @Test
    fun jddFirstRouteReachesTheUserService() {
        startToGame()
        // Registered after the start, so only codes sent by the route are collected.
        val events = Events().also { EventBus.getDefault().register(it) }
        route("""{"type":"jddFirstDialog","param":{"activityEntrance":"e1"}}""")
        AppLauncher.run(1_000)
        EventBus.getDefault().unregister(events)
        assertEquals(listOf(11, 13), events.codes)
    }

    @Test
    fun jddFirstCoinAwardShowsTheCoinDialog() {
        startToGame()
        // Copies the bundled position data and adds a coin award under 10036; the key awarDtime is
        // used as it stands.
        val data = JSONObject(javaClass.classLoader!!.getResource("scenead/ad_positions.json")!!.readText())
            .put("coinAwards", JSONObject().put("10036", JSONObject().put("awardCoin", 25).put("awarDtime", 2)))
        // setDataFile swaps the served data while the app runs, so the route's request reads the
        // award.
        AdConfigServer.setDataFile(File.createTempFile("ad_positions", ".json").apply { writeText(data.toString()) })
        route("""{"type":"jddFirstDialog","param":{"activityEntrance":"e1"}}""")
        AppLauncher.run(1_000)
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.contains("25 金币"))
    }

    @Test
    fun rewardDownloadsRemindOnForegroundAndMarkInstalls() {
        val main = startToGame()
        val task = RewardDownloadInfo().apply { advertId = "ad1"; sourceId = "TongWan"; packageName = "com.example.game"; taskName = "try" }
        RewardDownloadManager.getInstance().addData(task)
        task.state = -2 // the download finished

        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // Stop then start moves the app to the background and back, which is what brings up the
        // reminder for the finished task.
        instrumentation.callActivityOnStop(main)
        instrumentation.callActivityOnStart(main)
        AppLauncher.run(250)
        assertTrue(ShadowDialog.getLatestDialog() is TaskDialog)

        // The package name matches the task's, so the broadcast marks that task installed.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")))
        AppLauncher.run(250)
        assertEquals(1, task.state)
        assertEquals("安装完成，可领取试玩奖励", ShadowToast.getTextOfLatestToast())
    }
}
