package com.tornetra.animal_elimination.ui.activity

import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.obraren.sceneadsdk.support.SupportPageActivity
import com.tornetra.animal_elimination.AppLauncher
import com.tornetra.animal_elimination.common.UrlConfig
import com.tornetra.animal_elimination.service.NotificationService
import com.tornetra.animal_elimination.service.UpdateApkService
import com.tornetra.stub.server.AppServerStandIn
import org.cocos2dx.javascript.bridge.CocosBridgeHandle
import org.cocos2dx.javascript.web.CocosWebViewActivity
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Events the game posts through the bridge, after the app's start with the game shown (filter off). */
@RunWith(RobolectricTestRunner::class)
class GameEventsTest {

    @After
    fun defaults() {
        AppServerStandIn.shared().setDataFile(File(AppServerStandIn.DEFAULT_DATA_FILE))
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Matches a whole evaluated script exactly, so a script with arguments or a different spelling
     * will not count.
     */
    private fun gameHeard(script: String) = Cocos2dxJavascriptJavaBridge.getEvaluatedStrings().contains(script)

    /**
     * The filter is turned off so the game page shows. finishCocosLaunch and 2 s more then end the
     * load, as the game would.
     */
    private fun startLoadedGame(): MainGameActivity {
        val data = Gson().fromJson(File(AppServerStandIn.DEFAULT_DATA_FILE).readText(), JsonObject::class.java)
        data.getAsJsonObject(UrlConfig.commonFilterPath).getAsJsonObject("data").addProperty("isFilter", false)
        AppServerStandIn.shared().setDataFile(File.createTempFile("app-server", ".json").apply { writeText(data.toString()) })
        val activity = AppLauncher.launch()
        AppLauncher.allowPermissions(activity)
        AppLauncher.run(8_000)
        CocosBridgeHandle.call("finishCocosLaunch", "{}", "")
        AppLauncher.run(2_000)
        return activity
    }

    @Test
    fun notifyConfigShowsTheNotificationWhoseClickShowsTheDailyTask() {
        val activity = startLoadedGame()

        CocosBridgeHandle.call("notifyConfig", """{"hasTaskReward":true}""", "")
        AppLauncher.run(500)
        val start = shadowOf(app).nextStartedService
        assertEquals(NotificationService::class.java.name, start.component!!.className)
        // Robolectric only records started services and does not run them, so the service is built
        // and started here with the recorded intent.
        val service = Robolectric.buildService(NotificationService::class.java, start).create().startCommand(0, 1).get()
        // Gives the service 1.5 s to post its foreground notification before it is read.
        AppLauncher.run(1_500)
        val notification = shadowOf(service).lastForegroundNotification

        // The click goes through TransferActivity to the running game page.
        val click = shadowOf(notification.contentIntent).savedIntent
        assertEquals(NotificationService.TYPE_TASK_UNCLAIMED, click.getIntExtra("notificationType", -1))
        // Only created, which is enough for TransferActivity to forward the click, then caught as
        // the next started activity.
        Robolectric.buildActivity(TransferActivity::class.java, click).create()
        val forwarded = shadowOf(app).nextStartedActivity
        assertEquals(MainGameActivity::class.java.name, forwarded.component!!.className)
        // A started activity is not routed to the running one, so the forwarded intent is
        // delivered by hand through onNewIntent.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, forwarded)
        AppLauncher.run(1_000)
        assertTrue(gameHeard("showDailyTask()"))
    }

    @Test
    fun pageEventsOpenTheirPagesAndTheDownloadCarriesTheReward() {
        val activity = startLoadedGame()
        // Clears the start's activities, so only the three page calls below are counted.
        shadowOf(app).clearNextStartedActivities()
        for (method in listOf("showPrivacyPolicy", "showUserProtocol", "showWithdrawRule")) {
            CocosBridgeHandle.call(method, "{}", "")
        }
        AppLauncher.run(500)
        // nextStartedActivity pops the most recent intent first, and the sequence ends at null.
        // Reversing gives the call order: policy, agreement, withdraw rule.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()
        assertEquals(listOf(CocosWebViewActivity::class.java.name), opened.map { it.component!!.className }.distinct())
        assertEquals(listOf(UrlConfig.policyUrl, UrlConfig.agreementUrl, UrlConfig.redchatWithdrawRuleUrl),
            opened.map { it.getStringExtra("htmlUrl") })

        // The idiom-answer page (the support module's): when the user closes it and comes back, the game is told.
        CocosBridgeHandle.call("toNewIdiomAnswer", "{}", "")
        AppLauncher.run(500)
        val idiom = shadowOf(app).nextStartedActivity
        assertEquals(SupportPageActivity::class.java.name, idiom.component!!.className)
        // Paused before the page opens, so the resume below counts as coming back from it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity)
        val page = Robolectric.buildActivity(SupportPageActivity::class.java, idiom).setup().get()
        // In the page layout the title is child 0 and the close button is child 2.
        val content = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertEquals("成语答题", (content.getChildAt(0) as TextView).text.toString())
        (content.getChildAt(2) as Button).performClick()
        assertTrue(page.isFinishing)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity)
        AppLauncher.run(500)
        assertTrue(gameHeard("backFromIdiomAnswer()"))

        CocosBridgeHandle.call("downloadNewVersionApk", "{}", "")
        AppLauncher.run(500)
        val download = shadowOf(app).nextStartedService
        assertEquals(UpdateApkService::class.java.name, download.component!!.className)
        // The extra defaults to false here, so true can only come from the intent the game's call
        // started.
        assertTrue(download.getBooleanExtra("hasNewVersionReward", false))
    }
}
