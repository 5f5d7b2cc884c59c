package com.kwad.sdk.live.slide.detail

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kwad.sdk.R
import com.kwad.sdk.live.slide.detail.kwai.LiveFeedConnectionConfig
import com.obraren.sceneadsdk.adcore.ad.listener.AdListenerAdapter
import com.obraren.sceneadsdk.adcore.ad.listener.IKuaiShouContentProxy
import com.obraren.sceneadsdk.adcore.ad.listener.KuaiShouShortVideoListener
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import com.obraren.sceneadsdk.server.AdConfigServer
import com.tornetra.animal_elimination.AppLauncher
import com.tornetra.animal_elimination.ui.activity.MainGameActivity
import com.velbeno.livestream.server.LongConnectionServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket

/**
 * From the app's start, the Kuaishou content position 3151 opens the content page; its live item
 * opens the live room, which enters the room on the loopback long-connection server, keeps its
 * heartbeat, shows the like count the server pushes and leaves the room when closed. A server that
 * is down is reported and the next one serves the room.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRoomFromStartTest {

    private val server = LongConnectionServer()

    @After
    fun tearDown() {
        server.stop()
        AdConfigServer.stop()
    }

    @Test
    fun theLiveItemOpensTheRoomOnTheLoopbackServer() {
        val activity = AppLauncher.launch()
        server.start()
        val content = openContentPage(activity)
        openLiveItem(content)

        waitFor { server.roomSize == 1 && server.receivedKinds.contains(1) }
        server.pushLikeCount(42)
        waitFor { likeCount(content) == "42 本场点赞" }
        activity.supportFragmentManager.beginTransaction().remove(content).commitNow()
        waitFor { server.receivedKinds.contains(202) }

        assertEquals(listOf(204, 200, 1, 202), server.receivedKinds)
        assertEquals(0, server.roomSize)
    }

    @Test
    fun aServerThatIsDownIsReportedAndTheNextOneServesTheRoom() {
        val activity = AppLauncher.launch()
        onMobileData()
        val up = server.start()
        val down = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { "127.0.0.1:${it.localPort}" }
        System.setProperty(LiveFeedConnectionConfig.HOSTS_PROPERTY, "$down,$up")
        openLiveItem(openContentPage(activity))

        waitFor { server.roomSize == 1 }

        assertEquals("当前为非Wi-Fi环境，请注意流量消耗", ShadowToast.getTextOfLatestToast())
    }

    private fun openContentPage(activity: MainGameActivity): Fragment {
        AdConfigServer.start(0, File(javaClass.getResource("/live/content_positions.json")!!.toURI()))
        var page: IKuaiShouContentProxy? = null
        AdWorker(activity, SceneAdRequest("3151"), AdWorkerParams(), object : AdListenerAdapter(), KuaiShouShortVideoListener {
            override fun onContentLoaded(contentProxy: IKuaiShouContentProxy) {
                page = contentProxy
            }
        }).load()
        waitFor { page != null }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page!!.fragment).commitNow()
        return page!!.fragment
    }

    private fun openLiveItem(content: Fragment) {
        content.requireView().findViewWithText("Kuaishou ad 3151001").performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun likeCount(content: Fragment) =
        content.requireView().findViewById<TextView>(R.id.ksad_live_like_count)?.text?.toString()

    private fun View.findViewWithText(text: String): View {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.single()
    }

    private fun onMobileData() {
        val mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED)
        ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE")
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(mobile)
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }
}
