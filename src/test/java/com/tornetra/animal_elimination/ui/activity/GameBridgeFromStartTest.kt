package com.tornetra.animal_elimination.ui.activity

import android.view.View
import android.view.ViewGroup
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

    private fun startToGame(): MainGameActivity {
        val activity = AppLauncher.launch()
        AppLauncher.allowPermissions(activity)
        AppLauncher.run(8_000)
        return activity
    }

    private fun scriptsSince(count: Int) = Cocos2dxJavascriptJavaBridge.getEvaluatedStrings().drop(count)

    @Test
    fun finishCocosLaunchEndsTheLoadAndGettersAnswer() {
        val server = AppServerStandIn.shared()
        val activity = startToGame()
        server.clearRequests()

        assertEquals(activity.getString(org.cocos2dx.R.string.app_name), CocosBridgeHandle.call("getAppName", "{}", "cb"))
        CocosBridgeHandle.call("finishCocosLaunch", "{}", "")
        AppLauncher.run(2_000)

        assertEquals(View.GONE, activity.findViewById<View>(R.id.cl_main_progress).visibility)
        assertTrue(server.getRequests().any { it.path == UrlConfig.appUpdatePath })
    }

    @Test
    fun feedAdLoadsAndShowsInTheGamePage() {
        val server = AppServerStandIn.shared()
        val data = Gson().fromJson(File(AppServerStandIn.DEFAULT_DATA_FILE).readText(), JsonObject::class.java)
        data.getAsJsonObject(UrlConfig.commonFilterPath).getAsJsonObject("data").addProperty("isFilter", false)
        val file = File.createTempFile("app-server", ".json").apply { writeText(data.toString()) }
        server.setDataFile(file)
        val positions = File.createTempFile("ad-positions", ".json")
        positions.writeText("""{"sdkConfig":{"cachePositionList":[]},"918":{"adConfig":[{"adPlatform":"baidu","adId":"918001","adType":2,"ecpm":3.0}]}}""")
        val activity = startToGame()
        AdConfigServer.setDataFile(positions)
        val before = Cocos2dxJavascriptJavaBridge.getEvaluatedStrings().size

        CocosBridgeHandle.call("loadAdView", """{"position":"918"}""", "")
        for (i in 0 until 40) {
            AppLauncher.run(250)
            if (scriptsSince(before).any { it.startsWith("adViewListener(") }) break
        }
        CocosBridgeHandle.call("showAdView", """{"position":"918"}""", "")
        AppLauncher.run(500)

        val page = activity.getFragment(activity, AppActivity::class.java)!!
        val container = page.feedAdContainer as ViewGroup
        assertTrue(scriptsSince(before).toString(), scriptsSince(before).any { it.startsWith("adViewListener(") && it.contains("918") })
        assertTrue(container.childCount > 0)
    }

    @Test
    fun exitGameShowsTheStartViewThenCloses() {
        val activity = startToGame()

        CocosBridgeHandle.call("exitGame", "{}", "")
        AppLauncher.run(500)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.sv_main_start).visibility)

        AppLauncher.run(10_000)
        assertTrue(activity.isFinishing)
    }
}
