package com.kwad.sdk.live.slide.detail

import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.kuaishou.merchant.message.nano.LiveRoomSignalMessage
import com.kwad.sdk.R
import com.kwad.sdk.contentalliance.detail.photo.more.MoreDialog
import com.kwad.sdk.contentalliance.detail.photo.share.ShareDialog
import com.kwad.sdk.live.ec.EcLivePlaybackActivity
import com.kwad.sdk.live.slide.detail.kwai.LiveFeedConnectionConfig
import com.kwad.sdk.utils.ClickUtils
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration

/**
 * From the app's start, the Kuaishou content position 3151 opens the content page; its live item
 * opens the live room, which enters the room on the loopback long-connection server, keeps its
 * heartbeat, shows the like count and the chat lines the server pushes and leaves the room when
 * closed; with e-commerce off (no live item config) it has its share button and no shop. Position
 * 3152's live item has e-commerce on in the Kuaishou stand-in's data (kuaishou/live_items.json): its
 * room sells the item's goods and its share button copies the item's link. A server that is down is reported and the next one serves the room.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRoomFromStartTest {

    /**
     * Each test instance has its own server. tearDown stops it together with the config server.
     */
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

        // Waits until the client is in the room and the server has received a kind-1 message.
        waitFor { server.roomSize == 1 && server.receivedKinds.contains(1) }
        server.pushLikeCount(42)
        waitFor { likeCount(content) == "42 本场点赞" }
        // E-commerce off: the share button shares, and the shop hears nothing.
        tap(content.requireView().findViewById(R.id.ksad_share_btn))
        assertTrue(ShadowDialog.getLatestDialog() is ShareDialog)
        // Goods pushed with e-commerce off must change nothing. The later like count shows that
        // this push was handled before the checks.
        server.pushItemsOnSale(item("1", "Scarf", "59.00"))
        server.pushLikeCount(43)
        waitFor { likeCount(content) == "43 本场点赞" }
        assertEquals(View.GONE, content.requireView().findViewById<View>(R.id.ksad_live_new_goods).visibility)
        assertNull(content.requireView().findViewById<LottieAnimationView>(R.id.ksad_live_shop_car).composition)
        // Removing the fragment closes the room. Kind 202 is the last message expected.
        activity.supportFragmentManager.beginTransaction().remove(content).commitNow()
        waitFor { server.receivedKinds.contains(202) }

        // The exact order and count of everything the server received during the visit.
        assertEquals(listOf(204, 200, 1, 202), server.receivedKinds)
        assertEquals(0, server.roomSize)
    }

    @Test
    fun chatLinesPushedByTheServerShowInOrder() {
        val activity = AppLauncher.launch()
        server.start()
        val content = openContentPage(activity)
        openLiveItem(content)
        waitFor { server.roomSize == 1 }

        server.pushComment("Ann", "hello")
        server.pushComment("Bo", "nice scarf")
        val list = content.requireView().findViewById<RecyclerView>(R.id.ksad_message_list)
        // Both lines must arrive before the layout frame runs.
        waitFor { list.adapter!!.itemCount == 2 }
        // A frame lays the list out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // Each line joins name and text with a full-width colon, in push order.
        assertEquals(listOf("Ann：hello", "Bo：nice scarf"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun withECommerceOnTheRoomSellsTheLiveItemsGoods() {
        val activity = AppLauncher.launch()
        server.start()
        // Position 3152 and item 3152001 are the e-commerce-on pair from live_items.json.
        val content = openContentPage(activity, "3152")
        openLiveItem(content, "3152001")
        val room = content.requireView()
        // The cart animation loading shows that e-commerce is active before any goods are pushed.
        waitFor { server.roomSize == 1 && room.findViewById<LottieAnimationView>(R.id.ksad_live_shop_car).composition != null }

        server.pushItemsOnSale(item("52009", "Knitted gloves", "35.00"))
        waitFor { room.findViewById<View>(R.id.ksad_live_new_goods).visibility == View.VISIBLE }
        assertEquals("Knitted gloves", room.findViewById<TextView>(R.id.ksad_good_title).text.toString())

        tap(room.findViewById(R.id.ksad_live_bottom_open_shop_car))
        val rows = room.findViewById<ViewGroup>(R.id.ksad_live_goods_panel).getChildAt(0) as ViewGroup
        // The panel lists goods from the item's data. The pushed gloves appear only in the
        // new-goods banner.
        assertEquals(listOf("Wool scarf ¥59.00", "Tea set ¥128.50"), (0 until rows.childCount).map {
            val row = rows.getChildAt(it)
            row.findViewById<TextView>(R.id.live_goods_item_title).text.toString() + " " + row.findViewById<TextView>(R.id.ksad_live_goods_item_price).text
        })

        val scarf = rows.getChildAt(0)
        tap(scarf.findViewById(R.id.ksad_live_goods_item_playback_container))
        // The playback activity is built from the captured intent so its title can be checked.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(EcLivePlaybackActivity::class.java.name, opened.component?.className)
        val playback = Robolectric.buildActivity(EcLivePlaybackActivity::class.java, opened).setup().get()
        assertEquals("Wool scarf", playback.findViewById<TextView>(R.id.ksad_live_playback_ad_goods_title).text.toString())
        tap(playback.findViewById(R.id.ksad_close_btn))
        assertTrue(playback.isFinishing)

        // The buy button opens the goods link as the intent's data.
        tap(scarf.findViewById(R.id.ksad_live_goods_item_button))
        assertEquals(Uri.parse("https://shop.example/item/52001"), shadowOf(activity).nextStartedActivity.data)

        // "分享" opens the more dialog: the more option (on for this item), then the share link, which copies the link code.
        tap(room.findViewById(R.id.ksad_share_btn))
        val more = ShadowDialog.getLatestDialog() as MoreDialog
        val moreRows = more.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertEquals(listOf("更多选项", "分享链接"), (0 until moreRows.childCount).map { (moreRows.getChildAt(it) as TextView).text.toString() })
        tap(moreRows.getChildAt(1))
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied code is the prefix plus the ad id: ks-live- and 3152001.
        assertEquals("ks-live-3152001", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("链接已经复制，快分享给好友吧", ShadowToast.getTextOfLatestToast())
        // Choosing the share link also dismisses the dialog.
        assertFalse(more.isShowing)
    }

    @Test
    fun aServerThatIsDownIsReportedAndTheNextOneServesTheRoom() {
        val activity = AppLauncher.launch()
        // The mobile network makes the room show the non-Wi-Fi toast that is checked at the end.
        onMobileData()
        val up = server.start()
        // Binds a free loopback port and closes it at once, leaving a port that nothing listens
        // on.
        val down = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { "127.0.0.1:${it.localPort}" }
        // The down host comes first, so the client must move on to the live one.
        System.setProperty(LiveFeedConnectionConfig.HOSTS_PROPERTY, "$down,$up")
        openLiveItem(openContentPage(activity))

        waitFor { server.roomSize == 1 }

        assertEquals("当前为非Wi-Fi环境，请注意流量消耗", ShadowToast.getTextOfLatestToast())
    }

    private fun openContentPage(activity: MainGameActivity, position: String = "3151"): Fragment {
        // Port 0 lets the system pick a free port. tearDown stops this server.
        AdConfigServer.start(0, File(javaClass.getResource("/live/content_positions.json")!!.toURI()))
        var page: IKuaiShouContentProxy? = null
        // The listener also implements the short-video interface so that onContentLoaded receives
        // the content proxy.
        AdWorker(activity, SceneAdRequest(position), AdWorkerParams(), object : AdListenerAdapter(), KuaiShouShortVideoListener {
            override fun onContentLoaded(contentProxy: IKuaiShouContentProxy) {
                page = contentProxy
            }
        }).load()
        // The fragment is added only after the proxy arrives. commitNow makes its view exist on
        // return.
        waitFor { page != null }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page!!.fragment).commitNow()
        return page!!.fragment
    }

    private fun openLiveItem(content: Fragment, adId: String = "3151001") {
        // single() requires exactly one match, so a duplicate item label fails at once.
        content.requireView().findViewWithText("Kuaishou ad $adId").performClick()
        // Runs the work the click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A tap, more than the half second after the last one that the SDK takes a faster one for a repeat. */
    private fun tap(view: View) {
        // Backdating by 600 ms puts the tap past the 500 ms repeat window, so every tap counts.
        ReflectionHelpers.setStaticField(ClickUtils::class.java, "lastClickTime", SystemClock.elapsedRealtime() - 600)
        view.performClick()
        // Runs the posted main-thread work before any assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun item(id: String, title: String, price: String) = LiveRoomSignalMessage.ItemInfo().apply {
        itemId = id
        this.title = title
        this.price = price
        imageUrl = arrayOf(LiveRoomSignalMessage.ImageUrl())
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
        // Gives the network info the type name MOBILE as well as its type constant.
        ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE")
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(mobile)
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls for up to 10 s, idling the main looper every 20 ms so posted callbacks run.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Checks again after the loop, so a timeout fails with a message instead of passing
        // silently.
        assertTrue("timed out", condition())
    }
}
