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

/**
 * The banner request of MainGameActivity (position 2136) with the default position config: its first
 * source (baidu) has no loader factory in the build yet and is skipped, the Klein source serves.
 */
@RunWith(RobolectricTestRunner::class)
class BannerAdWorkerTest {

    private var showed = false
    private var failMsg: String? = null

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI")
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(wifi)
        AdConfigServer.start(0)
    }

    @After
    fun tearDown() {
        AdConfigServer.stop()
    }

    @Test
    fun bannerPositionIsServedByTheNextSourceWithALoader() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val bannerContainer = FrameLayout(activity)
        activity.setContentView(bannerContainer)
        val params = AdWorkerParams()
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

        val deadline = System.currentTimeMillis() + 10_000
        while (!showed && failMsg == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertTrue("not shown, failed: $failMsg", showed)
        assertEquals("Klein", worker.loadedLoader.source.sourceType)
        assertEquals(5.0, worker.adInfo.ecpm, 0.0)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val texts = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), texts.contains("Klevin ad 2136002"))
    }
}
