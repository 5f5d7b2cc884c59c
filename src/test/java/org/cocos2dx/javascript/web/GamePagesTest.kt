/*
 * Each test launches the app through AppLauncher, starts a page from the main activity, and builds
 * that page from the intent Robolectric recorded, so the page sees exactly the extras that were
 * sent. The web page test then inspects the WebView's shadow for the loaded url, the request
 * headers, the JavaScript interface and the evaluated scripts, and follows the back route that
 * finishing starts.
 */
package org.cocos2dx.javascript.web

import android.content.Intent
import android.view.WindowManager
import android.webkit.WebView
import com.obraren.sceneadsdk.adcore.ad.view.CommonPullToRefreshWebView
import com.tornetra.animal_elimination.AppLauncher
import com.tornetra.animal_elimination.common.UrlConfig
import org.cocos2dx.R
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.GameAppActivity
import org.cocos2dx.javascript.bridge.CocosBridgeHandle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The two pages nothing in the app starts, started with their extras after the app's start. */
@RunWith(RobolectricTestRunner::class)
class GamePagesTest {

    @Test
    fun gameAppActivityHostsTheGamePageAndItsBridge() {
        val main = AppLauncher.launch()
        main.startActivity(Intent(main, GameAppActivity::class.java))
        // nextStartedActivity returns the intent the main activity just started, extras included.
        val activity = Robolectric.buildActivity(GameAppActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.root) is AppActivity)
        // The game bridge answers getAppName with the app's name string.
        assertEquals(activity.getString(R.string.app_name), CocosBridgeHandle.call("getAppName", "{}", "cb"))
    }

    @Test
    fun webPageLoadsWithHeadersAnswersThePageAndFinishesToItsBackRoute() {
        val main = AppLauncher.launch()
        val url = UrlConfig.baseUrl + "game/page"
        main.startActivity(Intent(main, CocosWebViewActivity::class.java)
            .putExtra("htmlUrl", url)
            .putExtra("back_route", """{"type":"webview","param":{"htmlUrl":"$url/back"}}"""))
        val activity = Robolectric.buildActivity(CocosWebViewActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The shadow needs the inner WebView, so the pull-to-refresh wrapper's refreshable view is
        // cast to it.
        val webView = activity.findViewById<CommonPullToRefreshWebView>(R.id.webView).refreshableView as WebView
        val page = shadowOf(webView)

        assertEquals(url, page.lastLoadedUrl)
        // Only the presence of both header names is checked; their values are not.
        assertTrue(page.lastAdditionalHttpHeaders.keys.containsAll(listOf("adHead", "phead")))
        val bridge = page.getJavascriptInterface("_dsbridge")
        // getMethod finds call(String, String) by its signature, and isAccessible lets it be
        // invoked through reflection.
        val call = bridge.javaClass.getMethod("call", String::class.java, String::class.java).apply { isAccessible = true }
        assertEquals(activity.getString(R.string.app_name),
            call.invoke(bridge, "call", """{"data":{"methodName":"getAppName","args":"{}"}}"""))
        activity.callLoadAdView("{\"status\":1}")
        // The status JSON is passed inside adViewListener(...) as script run on the page.
        assertEquals("javascript:adViewListener({\"status\":1})", page.lastEvaluatedJavascript)

        activity.finish()
        // Finishing starts the back route's page, recorded by the activity's shadow.
        val routed = shadowOf(activity).nextStartedActivity
        assertEquals(CocosWebViewActivity::class.java.name, routed.component!!.className)
        assertTrue(routed.getStringExtra("htmlUrl")!!.startsWith("$url/back"))
        // This lets pending work run; the activity must still report finishing afterward.
        AppLauncher.run(1_000)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFullScreenWebPageCoversTheStatusBar() {
        val main = AppLauncher.launch()
        main.startActivity(Intent(main, CocosWebViewActivity::class.java)
            .putExtra("htmlUrl", UrlConfig.baseUrl + "game/page").putExtra("isFullScreen", true))
        val activity = Robolectric.buildActivity(CocosWebViewActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        // The flag test masks the window flags with FLAG_FULLSCREEN, so the check passes whatever
        // other flags are set.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
    }
}
