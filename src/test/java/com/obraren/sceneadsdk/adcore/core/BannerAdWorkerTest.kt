package com.obraren.sceneadsdk.adcore.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.obraren.sceneadsdk.adcore.ad.listener.AdListenerAdapter
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import com.obraren.sceneadsdk.server.AdConfigServer
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The banner request of MainGameActivity (position 2136): with the default position config its first
 * source (baidu, banner) serves through the Baidu factory and banner loader and puts the ad into the
 * caller's banner container; when the Baidu source fails, the next source (a Klevin interstitial) serves.
 */
@RunWith(RobolectricTestRunner::class)
class BannerAdWorkerTest {

    private var showed = false
    private var failMsg: String? = null
    private lateinit var dataFile: File

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI")
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(wifi)
        // The config server is started by each test, not here, because the first test runs with no
        // data file.
        dataFile = File.createTempFile("ad_positions", ".json")
    }

    @After
    fun tearDown() {
        AdConfigServer.stop()
        dataFile.delete()
    }

    @Test
    fun bannerPositionIsServedByBaiduIntoTheBannerContainer() {
        // Without a data file the default position config applies; its first 2136 source is baidu
        // at ecpm 6.0.
        AdConfigServer.start(0)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = FrameLayout(activity)
        val bannerContainer = FrameLayout(activity)
        root.addView(bannerContainer)
        activity.setContentView(root)

        val worker = loadBanner(activity, bannerContainer)

        assertTrue("not shown, failed: $failMsg", showed)
        assertEquals("baidu", worker.loadedLoader.source.sourceType)
        assertEquals(6.0, worker.adInfo.ecpm, 0.0)
        assertEquals(View.VISIBLE, bannerContainer.visibility)
        assertEquals(listOf("Baidu ad 2136001"), texts(bannerContainer))
        // nothing was laid over the screen beside the banner container
        assertEquals(1, root.childCount)
    }

    @Test
    fun failingBaiduSourceHandsTheBannerToTheNextSource() {
        // The baidu adId "0" makes that source fail, so the Klein source at 5.0 must serve.
        dataFile.writeText("""{"2136": {"adConfig": [
            {"adPlatform": "baidu", "adId": "0", "adType": 7, "ecpm": 6.0},
            {"adPlatform": "Klein", "adId": "2136002", "adType": 4, "ecpm": 5.0}]}}""")
        AdConfigServer.start(0, dataFile)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val bannerContainer = FrameLayout(activity)
        activity.setContentView(bannerContainer)

        val worker = loadBanner(activity, bannerContainer)

        assertTrue("not shown, failed: $failMsg", showed)
        assertEquals("Klein", worker.loadedLoader.source.sourceType)
        assertEquals(5.0, worker.adInfo.ecpm, 0.0)
        // The Klevin ad is laid over the content view rather than into the banner container, so
        // its text is searched under android.R.id.content.
        assertEquals(0, bannerContainer.childCount)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        assertTrue(texts(content).toString(), texts(content).contains("Klevin ad 2136002"))
    }

    private fun loadBanner(activity: FragmentActivity, bannerContainer: ViewGroup): BannerAdWorker {
        val params = AdWorkerParams()
        // The banner container must be set before the worker is built, since BannerAdWorker takes
        // the params at construction.
        params.setBannerContainer(bannerContainer)
        lateinit var worker: BannerAdWorker
        worker = BannerAdWorker(activity, SceneAdRequest("2136"), params, object : AdListenerAdapter(), IAdListener {
            override fun onAdLoaded() {
                worker.show(activity)
            }

            override fun onAdShowed() {
                showed = true
                worker.params.bannerContainer.requestLayout()
            }

            override fun onAdFailed(msg: String?) {
                failMsg = msg
            }
        })
        worker.load()

        // The same polling as the splash test: idle the paused main looper, let background threads
        // run, give up after 10 s.
        val deadline = System.currentTimeMillis() + 10_000
        while (!showed && failMsg == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return worker
    }

    /** the texts of the TextViews anywhere below the group */
    private fun texts(group: ViewGroup): List<String> = (0 until group.childCount).map { group.getChildAt(it) }.flatMap {
        // Nested groups are searched recursively; a group with no TextView below it gives an empty
        // list.
        when (it) {
            is TextView -> listOf(it.text.toString())
            is ViewGroup -> texts(it)
            else -> emptyList()
        }
    }
}
