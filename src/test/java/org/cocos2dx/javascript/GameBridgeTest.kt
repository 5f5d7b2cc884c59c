package org.cocos2dx.javascript

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.obraren.sceneadsdk.server.AdConfigServer
import org.cocos2dx.event.CocosEvent
import org.cocos2dx.feed_display_support.BannerAdDisplaySupport
import org.cocos2dx.javascript.bridge.CocosBridgeHandle
import org.cocos2dx.javascript.bridge.CocosCompletionHandler
import org.cocos2dx.javascript.bridge.ICocosBridgeView
import org.cocos2dx.lib.Cocos2dxHelper
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import com.tornetra.animal_elimination.AppLauncher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The JS side is played by calls to CocosBridgeHandle.call; what the page sends back is read from
 * the engine stand-in's evalString record.
 */
@RunWith(RobolectricTestRunner::class)
class GameBridgeTest {

    /**
     * Bridge object with CocosInterfaceImpl's call shapes: a plain getter, an answer that comes
     * later through the handler, and a request to the host posted on EventBus.
     */
    class Handlers(private val page: ICocosBridgeView) {
        var webAnswer: String? = null

        fun getAppName(callJson: JSONObject): String = page.activity.getString(org.cocos2dx.R.string.app_name)

        fun ReqUserInfo(callJson: JSONObject, handler: CocosCompletionHandler) {
            // The space and apostrophe test the escaping: the answer reaches the page
            // percent-encoded, e.g. {"name":"a b'c"} as %7B%22name%22%3A%22a%20b%27c%22%7D, so the
            // apostrophe cannot close the quoted JS argument.
            handler.complete("{\"name\":\"a b'c\"}")
        }

        fun exitGame(callJson: JSONObject) {
            EventBus.getDefault().post(CocosEvent(CocosEvent.WHAT_EXIT_GAME))
        }
    }

    class HostSubscriber {
        val events = mutableListOf<CocosEvent>()

        /**
         * EventBus's default thread mode delivers on the posting thread, so events are recorded
         * before the bridge call returns and the tests can assert right after it.
         */
        @Subscribe
        fun handleCocosEvent(event: CocosEvent) {
            events.add(event)
        }
    }

    private lateinit var activity: FragmentActivity
    private lateinit var page: AppActivity
    private val host = HostSubscriber()

    @Before
    fun setUp() {
        AppLauncher.onWifi() // a late ad request of an earlier test reports the network type on this looper
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        page = AppActivity()
        // commitNow creates the page, and with it the bridge binding, before the test body runs; a
        // plain commit would wait for the looper.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        EventBus.getDefault().register(host)
    }

    @After
    fun tearDown() {
        // JUnit makes a new HostSubscriber per test; one left registered would keep collecting
        // events from later tests.
        EventBus.getDefault().unregister(host)
        // The handle is used through static calls, so without this a binding would carry over into
        // the next test.
        CocosBridgeHandle.recycle()
    }

    /** Waits until the GL thread has run everything queued before this call. */
    private fun flushGlThread() {
        // Runnables on the GL thread run in order, so this countdown runs only after everything
        // queued before it; the 5 s bound fails the test instead of hanging it.
        val latch = CountDownLatch(1)
        Cocos2dxHelper.runOnGLThread { latch.countDown() }
        assertTrue(latch.await(5, TimeUnit.SECONDS))
    }

    /**
     * count must be the record size taken before the action; the flush lets scripts still queued
     * on the GL thread reach the record first.
     */
    private fun scriptsSince(count: Int): List<String> {
        flushGlThread()
        val all = Cocos2dxJavascriptJavaBridge.getEvaluatedStrings()
        return all.subList(count, all.size)
    }

    @Test
    fun pageBindsTheRealInterfaceOnCreate() {
        // No bindBridge here: AppActivity.onCreate has bound CocosInterfaceImpl.
        assertEquals(activity.getString(org.cocos2dx.R.string.app_name), CocosBridgeHandle.call("getAppName", "{}", "cb"))

        CocosBridgeHandle.call("finishCocosLaunch", "{}", "")
        CocosBridgeHandle.call("exitGame", "{}", "")

        assertEquals(listOf(CocosEvent.WHAT_FINISH_LAUNCH, CocosEvent.WHAT_EXIT_GAME), host.events.map { it.what })
    }

    @Test
    fun getterAnswersAsTheCallsReturnValue() {
        CocosBridgeHandle.bindBridge(Handlers(page), page)

        assertEquals(activity.getString(org.cocos2dx.R.string.app_name), CocosBridgeHandle.call("getAppName", "{}", "onAppName"))
        // An unknown method name answers with an empty string, not null or an exception.
        assertEquals("", CocosBridgeHandle.call("noSuchMethod", "{}", "cb"))
    }

    @Test
    fun laterAnswerIsEvaluatedWithTheCallbackName() {
        CocosBridgeHandle.bindBridge(Handlers(page), page)
        val before = Cocos2dxJavascriptJavaBridge.getEvaluatedStrings().size

        CocosBridgeHandle.call("ReqUserInfo", "{}", "onUserInfo")

        assertEquals(listOf("onUserInfo('%7B%22name%22%3A%22a%20b%27c%22%7D')"), scriptsSince(before))
    }

    @Test
    fun requestToTheHostIsPostedAsCocosEvent() {
        CocosBridgeHandle.bindBridge(Handlers(page), page)

        CocosBridgeHandle.call("exitGame", "{}", "")

        assertEquals(listOf(CocosEvent.WHAT_EXIT_GAME), host.events.map { it.what })
    }

    @Test
    fun webCallWithoutHandlerStillReachesTwoArgumentMethod() {
        var answered = false
        CocosBridgeHandle.bindBridge(object : Any() {
            @Suppress("unused", "UNUSED_PARAMETER")
            fun ReqUserInfo(callJson: JSONObject, handler: CocosCompletionHandler) {
                answered = true
                handler.complete("done")
            }
        }, page)

        CocosBridgeHandle.webCall("ReqUserInfo", "{}", null)

        assertTrue(answered)
    }

    @Test
    fun afterRecycleCallsAnswerNothing() {
        CocosBridgeHandle.bindBridge(Handlers(page), page)
        CocosBridgeHandle.recycle()
        val before = Cocos2dxJavascriptJavaBridge.getEvaluatedStrings().size

        // After recycle even the later-answer method yields nothing, as the empty script list
        // checks.
        assertEquals("", CocosBridgeHandle.call("getAppName", "{}", "cb"))
        assertEquals("", CocosBridgeHandle.call("ReqUserInfo", "{}", "cb"))
        assertEquals(emptyList<String>(), scriptsSince(before))
    }

    @Test
    fun bannerLoadStatusReachesTheAdViewListener() {
        // The ad statistics read the network type, and the position config comes from the local
        // config server (which has no position 918, so the load fails).
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI")
        shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(wifi)
        AdConfigServer.start(0)
        val support = BannerAdDisplaySupport(page.feedAdContainer, activity)
        val before = Cocos2dxJavascriptJavaBridge.getEvaluatedStrings().size

        try {
            support.loadAdView(JSONObject().put("position", "918")) { page.callLoadAdView(it) }
            // The position config request answers on a network thread; its result reaches the
            // main looper some time later.
            val deadline = System.currentTimeMillis() + 10_000
            // The result hops from the main looper to the GL thread before it is evaluated, so
            // each pass drains both; the loop stops at the first script or after 10 s.
            while (Cocos2dxJavascriptJavaBridge.getEvaluatedStrings().size == before && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                flushGlThread()
                Thread.sleep(20)
            }
        } finally {
            // In finally, so a failed wait does not leave the config server running for later
            // tests.
            AdConfigServer.stop()
        }

        val scripts = scriptsSince(before)
        assertEquals(1, scripts.size)
        assertTrue(scripts[0], scripts[0].startsWith("adViewListener({"))
        assertTrue(scripts[0], scripts[0].contains("\"position\":\"918\""))
    }

    @Test
    fun resumeAndPauseReachTheGameOnlyWhenEnabled() {
        val before = Cocos2dxJavascriptJavaBridge.getEvaluatedStrings().size
        // Paused while still disabled, so no pause script may appear; only the resume after
        // enabling is expected.
        page.onPause()
        page.enableOnResumeOnPause(true)
        page.onResume()

        assertEquals(listOf("onGameResume()"), scriptsSince(before))
    }
}
