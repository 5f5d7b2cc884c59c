package com.obraren.sceneadsdk.adcore.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.provider.Settings
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.obraren.sceneadsdk.adcore.ad.listener.AdListenerAdapter
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import com.obraren.sceneadsdk.server.AdConfigServer
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import java.io.File

/**
 * The splash position 2137 through AdWorker, the config stand-in, the Klein factory and loader and the
 * Klevin stand-in: the first source serves, a failing first source hands over to the next, all failing
 * ends in onAdFailed.
 */
@RunWith(RobolectricTestRunner::class)
class AdWorkerTest {

    private lateinit var dataFile: File
    private lateinit var activity: FragmentActivity
    private var shown = false
    private var failMsg: String? = null

    @Before
    fun setUp() {
        // the app's request header (AppContextHeaderSource) is built from the device's android id
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        // the ad statistics carry the network type: a connected wifi
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI")
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(wifi)
        dataFile = File.createTempFile("ad_positions", ".json")
        // The server answers the config request from dataFile, so each test writes its sources
        // before loadSplash.
        AdConfigServer.start(0, dataFile)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        AdConfigServer.stop()
        dataFile.delete()
    }

    @Test
    fun firstSourceServesTheSplash() {
        writeSplashSources("2137001", "2137002")

        val worker = loadSplash()

        assertTrue("not shown, failed: $failMsg", shown)
        assertEquals("Klevin ad 2137001", adText())
        assertEquals(12.5, worker.adInfo.ecpm, 0.0)
        val events = SensorsDataAPI.sharedInstance().trackedEvents.map { it.event }
        assertTrue(events.toString(), events.containsAll(listOf("Mustang_ad_config_request", "Mustang_ad_source_request", "Mustang_ad_impression")))
    }

    @Test
    fun nextSourceServesWhenTheFirstFails() {
        // An adId of "0" makes that source fail, so the 8.0 ecpm asserted below can only come from
        // the second source.
        writeSplashSources("0", "2137002")

        val worker = loadSplash()

        assertTrue("not shown, failed: $failMsg", shown)
        assertEquals("Klevin ad 2137002", adText())
        assertEquals(8.0, worker.adInfo.ecpm, 0.0)
    }

    @Test
    fun allSourcesFailingEndsInOnAdFailed() {
        writeSplashSources("0", "0")

        loadSplash()

        assertTrue("$failMsg", failMsg!!.contains("全部加载失败"))
        assertTrue(!shown)
        assertNull(adText())
    }

    private fun writeSplashSources(firstId: String, secondId: String) {
        // Sources are tried in listed order; the asserted ecpm (12.5 or 8.0) tells which one
        // served.
        dataFile.writeText("""{"2137": {"adConfig": [
            {"adPlatform": "Klein", "adId": "$firstId", "adType": 1, "ecpm": 12.5},
            {"adPlatform": "Klein", "adId": "$secondId", "adType": 1, "ecpm": 8.0}]}}""")
    }

    private fun loadSplash(): AdWorker {
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val params = AdWorkerParams()
        params.bannerContainer = container
        // lateinit because onAdLoaded calls show on the very worker the listener is handed to.
        lateinit var worker: AdWorker
        worker = AdWorker(activity, SceneAdRequest("2137"), params, object : AdListenerAdapter() {
            override fun onAdLoaded() {
                worker.show(activity)
            }

            override fun onAdShowed() {
                shown = true
            }

            override fun onAdFailed(msg: String?) {
                failMsg = msg
            }
        })
        worker.load()
        // The main looper is paused under Robolectric: idle runs posted callbacks and sleep lets
        // the background config request progress. The 10 s deadline stops a stuck load from
        // hanging the test, and the asserts then report failMsg.
        val deadline = System.currentTimeMillis() + 10_000
        while (!shown && failMsg == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return worker
    }

    /**
     * Only direct children of the content view are searched, which is where the Klevin ad's text
     * lands. Null when no ad view was added.
     */
    private fun adText(): String? {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        for (i in 0 until content.childCount) {
            val child = content.getChildAt(i)
            if (child is TextView) {
                return child.text.toString()
            }
        }
        return null
    }
}
