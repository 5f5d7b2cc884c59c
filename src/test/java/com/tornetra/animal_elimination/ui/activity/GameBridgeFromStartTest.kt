package com.tornetra.animal_elimination.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.obraren.sceneadsdk.server.AdConfigServer
import com.tornetra.animal_elimination.AppLauncher
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.common.UrlConfig
import com.tornetra.stub.server.AppServerStandIn
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.bridge.CocosBridgeHandle
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The game's JS side, played by calls of CocosBridgeHandle.call, after the app's start. */
@RunWith(RobolectricTestRunner::class)
class GameBridgeFromStartTest {

    @After
    fun defaults() {
        AppServerStandIn.shared().setDataFile(File(AppServerStandIn.DEFAULT_DATA_FILE))
    }

    /**
     * Launches, grants the permissions and runs 8 s of the main looper, so the start jobs are done
     * and the game page is up before any bridge call.
     */
    private fun startToGame(): MainGameActivity {
        val activity = AppLauncher.launch()
        AppLauncher.allowPermissions(activity)
        AppLauncher.run(8_000)
        return activity
    }

    /**
     * The evaluated-script list only grows during a test, so callers take its size before acting
     * and look only at what came after.
     */
    private fun scriptsSince(count: Int) = Cocos2dxJavascriptJavaBridge.getEvaluatedStrings().drop(count)

    @Test
    fun finishCocosLaunchEndsTheLoadAndGettersAnswer() {
        val server = AppServerStandIn.shared()
        val activity = startToGame()
        // Clears the start's requests, so the update request found below can only have come from
        // finishCocosLaunch.
        server.clearRequests()

        // getAppName answers through the return value of call, not through a script.
        assertEquals(activity.getString(org.cocos2dx.R.string.app_name), CocosBridgeHandle.call("getAppName", "{}", "cb"))
        CocosBridgeHandle.call("finishCocosLaunch", "{}", "")
        AppLauncher.run(2_000)

        assertEquals(View.GONE, activity.findViewById<View>(R.id.cl_main_progress).visibility)
        assertTrue(server.getRequests().any { it.path == UrlConfig.appUpdatePath })
    }

    @Test
    fun feedCardsShowEachNetworksNativeAdInTheGamePage() {
        val server = AppServerStandIn.shared()
        // The default data hides the game (isFilter true), so a temp copy with the filter off is
        // served instead.
        val data = Gson().fromJson(File(AppServerStandIn.DEFAULT_DATA_FILE).readText(), JsonObject::class.java)
        data.getAsJsonObject(UrlConfig.commonFilterPath).getAsJsonObject("data").addProperty("isFilter", false)
        val file = File.createTempFile("app-server", ".json").apply { writeText(data.toString()) }
        server.setDataFile(file)
        // One feed position per network; its first source has no ad (id 0), the second serves.
        val sources = mapOf("910" to ("CSJ" to 12), "911" to ("KuaiShou" to 3), "912" to ("GDT" to 6), "913" to ("baidu" to 4))
        val positions = File.createTempFile("ad-positions", ".json")
        positions.writeText(sources.entries.joinToString(",", "{", "}") { (position, source) ->
            """"$position":{"adConfig":[{"adPlatform":"${source.first}","adId":"0","adType":${source.second},"ecpm":2.0},
                {"adPlatform":"${source.first}","adId":"${position}002","adType":${source.second},"ecpm":1.0}]}"""
        })
        val activity = startToGame()
        AdConfigServer.setDataFile(positions)
        // Taken before any load, so scripts from the start cannot make a position count as shown.
        val before = Cocos2dxJavascriptJavaBridge.getEvaluatedStrings().size
        // A position counts as shown once a script names it together with status 4.
        val shown = { position: String -> scriptsSince(before).any { it.contains("\"position\":\"$position\"") && it.contains("\"status\":4") } }

        sources.keys.forEach { CocosBridgeHandle.call("loadAdView", """{"position":"$it"}""", "") }
        // Polls for up to 40 rounds of 250 ms (10 s of looper time) and stops once all four
        // positions have reported.
        for (i in 0 until 40) {
            AppLauncher.run(250)
            if (sources.keys.all(shown)) break
        }
        sources.keys.forEach { CocosBridgeHandle.call("showAdView", """{"position":"$it","x":0,"y":0}""", "") }
        AppLauncher.run(1_000)

        // The scripts go in the failure message, so a missing position can be seen.
        assertTrue(scriptsSince(before).toString(), sources.keys.all(shown))
        val container = activity.getFragment(activity, AppActivity::class.java)!!.feedAdContainer as ViewGroup
        val cards = (0 until container.childCount).map { container.getChildAt(it) }
        // Compared as a set, since the order of the cards in the container is not asserted.
        assertEquals(setOf("CSJ ad 910002", "Kuaishou ad 911002", "GDT ad 912002", "Baidu ad 913002"),
            cards.map { it.findViewById<TextView>(org.cocos2dx.R.id.tv_ad_title).text.toString() }.toSet())
        cards.forEach {
            assertEquals(View.VISIBLE, it.visibility)
            assertNotNull(it.findViewById<ImageView>(org.cocos2dx.R.id.iv_ad_image).drawable)
        }
    }

    @Test
    fun exitGameShowsTheStartViewThenCloses() {
        val activity = startToGame()

        CocosBridgeHandle.call("exitGame", "{}", "")
        AppLauncher.run(500)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.sv_main_start).visibility)

        // The start view shows within 0.5 s, and the activity finishes only after a further run of
        // up to 10 s.
        AppLauncher.run(10_000)
        assertTrue(activity.isFinishing)
    }
}
