package com.tornetra.animal_elimination.ui.widget

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.provider.Settings
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.obraren.sceneadsdk.server.AdConfigServer
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.time.Duration

/**
 * The splash request of StartView (position 2137) with the default position config of the config
 * stand-in: the Klevin stand-in's ad shows, onAdShowed reaches StartView, and the splash finishes when
 * the ad ends.
 */
@RunWith(RobolectricTestRunner::class)
class StartViewAdTest {

    /**
     * Set only by the StartView callbacks below.
     */
    private var adLoaded = false
    private var finished = false

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // A fixed ANDROID_ID, so the id is the same on every run.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        // A connected Wi-Fi network as the active one.
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        // newInstance leaves the type name unset, so it is filled in by reflection for code that
        // reads getTypeName.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI")
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(wifi)
        AdConfigServer.start(0)
    }

    @After
    fun tearDown() {
        AdConfigServer.stop()
    }

    @Test
    fun splashAdShowsAndFinishesTheStartView() {
        showSplash()

        // the splash ends after its 5 s, StartView finishes 2 s later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        assertTrue(finished)
    }

    @Test
    fun returningFromTheAdFinishesTheStartView() {
        val startView = showSplash()
        // A resume without a prior pause must not finish the start view.
        startView.onResume()
        assertFalse(finished)

        // the user leaves through the ad and comes back
        startView.onPause()
        startView.onResume()
        assertTrue(finished)
    }

    private fun showSplash(): StartView {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val startView = StartView(activity)
        activity.setContentView(startView)
        startView.setFinishStartViewCallback(object : StartView.StartViewCallback {
            override fun onAdLoaded() {
                adLoaded = true
            }

            override fun finishStartView() {
                finished = true
            }
        })
        // Made visible before the request, as when the view is on screen.
        startView.onVisibilityChanged(true)
        startView.showStartAd(activity)

        // The ad loads off the main thread. The wait idles the main looper in real time and gives
        // up after 10 s, which the assertions below then report.
        val deadline = System.currentTimeMillis() + 10_000
        while (adText(activity) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertTrue(adLoaded)
        assertEquals("Klevin ad 2137001", adText(activity))
        // The impression event is sent to the analytics SDK once the ad shows.
        val events = SensorsDataAPI.sharedInstance().trackedEvents.map { it.event }
        assertTrue(events.toString(), events.contains("Mustang_ad_impression"))
        return startView
    }

    /**
     * Returns the text of the first TextView directly under the content view, or null until the ad
     * has added one.
     */
    private fun adText(activity: FragmentActivity): String? {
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
