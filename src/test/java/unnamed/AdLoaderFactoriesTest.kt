/*
 * Each test calls load, which turns the common filter off in the shared server data and writes a
 * positions file for position 900 with two sources of one network and ad type. load then starts
 * the app, lets it settle, issues the game's load call and polls the bridge's evaluated scripts.
 * assertShown checks that a status-4 report for 900 reached the game, and that the expected text
 * sits in the activity's window or in the latest dialog. before marks how many scripts existed
 * ahead of the call, so older ones are ignored, and defaults points the server back at its default
 * data file after each test.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.mobads.component.XNativeView
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.cocos2dx.javascript.web.CocosWebViewActivity
import com.obraren.sceneadsdk.server.AdConfigServer
import com.tornetra.animal_elimination.AppLauncher
import com.tornetra.animal_elimination.common.UrlConfig
import com.tornetra.animal_elimination.ui.activity.MainGameActivity
import com.tornetra.stub.server.AppServerStandIn
import org.cocos2dx.javascript.bridge.CocosBridgeHandle
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * One position per network factory, loaded and shown from the app's start through the game's bridge calls: the
 * position's first source has an id that fails (0), the second serves through the loader its factory picks for the
 * ad type.
 */
@RunWith(RobolectricTestRunner::class)
class AdLoaderFactoriesTest {

    private lateinit var activity: MainGameActivity
    /**
     * This is the count of scripts evaluated before the first bridge call, and reports() drops
     * that many.
     */
    private var before = 0

    @After
    fun defaults() {
        // load points the shared server at a temporary file, so the default file is restored for
        // the next test.
        AppServerStandIn.shared().setDataFile(File(AppServerStandIn.DEFAULT_DATA_FILE))
    }

    @Test
    fun csjDrawFeedShowsInTheBanner() {
        load("CSJ", 8, "loadBannerAdView", null)
        assertShown("CSJ ad 900002")
    }

    @Test
    fun kuaishouRewardVideoShowsOverTheGame() {
        load("KuaiShou", 1, "loadAdSdk", "showAd")
        assertShown("Kuaishou ad 900002")
    }

    @Test
    fun gdtNativeAdShowsAsAnInterstitialDialog() {
        load("GDT", 6, "loadAdSdk", "showAd")
        assertShown("GDT ad 900002")
        // The dialog's decor view is as wide as the activity's, so the ad dialog spans the window.
        assertEquals(activity.window.decorView.width, ShadowDialog.getLatestDialog().window!!.decorView.width)
    }

    @Test
    fun sigmobSplashShowsInTheBanner() {
        load("Sigmob", 1, "loadBannerAdView", null)
        assertShown("Sigmob ad 900002")
    }

    @Test
    fun commonadFeedShowsItsPlanInTheBanner() {
        // This text is appended as a sibling of position 900's entry. The plan is keyed by the
        // second source's id, and its label is the text assertShown looks for.
        load("commonad", 6, "loadBannerAdView", null, """"commonAdPlans":{"900002":{"id":"1","download":false,
            "resourceDto":{"launch":"{}"},"materialDto":{"label":"Zhike feed 900002","button":"Open"}}}""")
        assertShown("Zhike feed 900002")
    }

    @Test
    fun huDongAdOpensItsPage() {
        // This rule is keyed by the second source's id, and its jump protocol routes to a webview
        // page at the given htmlUrl.
        load("HuDong", 1, "loadAdSdk", "showAd", """"adInteractRules":{"900002":
            {"jumpProtocol":"{\"type\":\"webview\",\"param\":{\"htmlUrl\":\"http://127.0.0.1:9/hd\"}}"}}""")
        assertShown(null)
        // load drained earlier recorded starts, so this intent is the one the ad opened.
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CocosWebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("htmlUrl")!!.startsWith("http://127.0.0.1:9/hd"))
    }

    @Test
    fun baiduTemplateFeedShowsTheSdksRenderedView() {
        load("baidu", 5, "loadBannerAdView", null)
        assertShown("Baidu ad 900002")
        // views walks the whole window tree, so the SDK's view is found at any depth.
        assertTrue(views(activity.window.decorView).any { it is XNativeView })
    }

    @Test
    fun kleinRewardVideoThatFailsToShowTellsTheGame() {
        // This adds position 901 with a single source, so it can be loaded and shown beside 900.
        load("Klein", 2, "loadAdSdk", null, """"901":{"adConfig":[{"adPlatform":"Klein","adId":"901002","adType":2,"ecpm":1.0}]}""")
        CocosBridgeHandle.call("loadAdSdk", """{"position":"901"}""", "")
        AppLauncher.run(1_000)
        // The SDK holds one loaded video: position 900's show plays it, so position 901's show fails.
        CocosBridgeHandle.call("showAd", """{"position":"900"}""", "")
        CocosBridgeHandle.call("showAd", """{"position":"901"}""", "")
        AppLauncher.run(1_000)
        val scripts = Cocos2dxJavascriptJavaBridge.getEvaluatedStrings().drop(before)
        // The failure message prints every script seen, to show which reports did arrive.
        assertTrue(scripts.toString(), scripts.any { it.contains("\"901\"") && it.contains("\"status\":5") })
    }

    /** Starts the app to the game page, then lets the game load position 900 and show it once loaded. */
    private fun load(platform: String, adType: Int, loadCall: String, showCall: String?, data: String = "") {
        val server = AppServerStandIn.shared()
        // The default data is parsed anew on each call, so the edit goes only into the temporary
        // copy.
        val appData = Gson().fromJson(File(AppServerStandIn.DEFAULT_DATA_FILE).readText(), JsonObject::class.java)
        appData.getAsJsonObject(UrlConfig.commonFilterPath).getAsJsonObject("data").addProperty("isFilter", false)
        server.setDataFile(File.createTempFile("app-server", ".json").apply { writeText(appData.toString()) })
        val positions = File.createTempFile("ad-positions", ".json")
        // The first source has id "0" and ecpm 2.0, and the second has id 900002 and ecpm 1.0. Any
        // extra data joins the outer object after a comma; with empty data the file is just
        // {"900":{...}}.
        positions.writeText("""{"900":{"adConfig":[{"adPlatform":"$platform","adId":"0","adType":$adType,"ecpm":2.0},
            {"adPlatform":"$platform","adId":"900002","adType":$adType,"ecpm":1.0}]}${if (data.isEmpty()) "" else ",$data"}}""")
        activity = AppLauncher.launch()
        AppLauncher.allowPermissions(activity)
        // Startup gets 8 seconds of run time before the positions file is set and the game's calls
        // begin.
        AppLauncher.run(8_000)
        AdConfigServer.setDataFile(positions)
        // Scripts the app evaluated during startup are counted here, so reports() ignores them.
        before = Cocos2dxJavascriptJavaBridge.getEvaluatedStrings().size
        // This drains every recorded activity start, so a later nextStartedActivity sees only
        // starts made after this point.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit

        CocosBridgeHandle.call(loadCall, """{"position":"900"}""", "")
        // The loop polls for at most 40 × 250 ms, 10 seconds of run time, and stops at the first
        // report for 900 carrying status 1 or 4.
        for (i in 0 until 40) {
            AppLauncher.run(250)
            if (reports().any { it.contains("\"status\":1") || it.contains("\"status\":4") }) break
        }
        // Banner tests pass null, so the load call alone puts the ad on screen.
        if (showCall != null) {
            CocosBridgeHandle.call(showCall, """{"position":"900"}""", "")
        }
        AppLauncher.run(1_000)
    }

    /**
     * Only scripts that came after before and mention position 900 count.
     */
    private fun reports() = Cocos2dxJavascriptJavaBridge.getEvaluatedStrings().drop(before).filter { it.contains("\"900\"") }

    /** The game heard the show, and the second source's ad (its id in the text) is on screen. */
    private fun assertShown(text: String?) {
        assertTrue(reports().toString(), reports().any { it.contains("\"status\":4") })
        if (text != null) {
            // listOfNotNull leaves out the dialog when none has been shown.
            val windows = listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.window?.decorView)
            assertTrue(windows.flatMap { texts(it) }.toString(), windows.flatMap { texts(it) }.contains(text))
        }
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Buttons are TextViews too, so their labels are collected along with plain text.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
