package unnamed

import android.os.Looper
import com.kuaishou.livestream.message.nano.LiveStreamMessages
import com.kwad.sdk.live.slide.detail.kwai.LiveFeedConnectionConfig
import com.velbeno.livestream.longconnection.ConnectionSender
import com.velbeno.livestream.longconnection.LiveLongConnectionServerException
import com.velbeno.livestream.longconnection.LongConnectionConfig
import com.velbeno.livestream.longconnection.exception.BootstrapClientException
import com.velbeno.livestream.longconnection.exception.ChannelException
import com.velbeno.livestream.longconnection.exception.ClientException
import com.velbeno.livestream.server.LongConnectionServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.ServerSocket

/**
 * The live room's connection service over the loopback server stand-in: a host that is down is
 * reported and the next one is tried; the room is entered, its heartbeat sent, a push delivered,
 * and leaving sends the exit.
 */
@RunWith(RobolectricTestRunner::class)
class LiveConnectionManagerTest {

    private val server = LongConnectionServer()

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun aHostThatIsDownIsReportedAndTheNextOneServesTheRoom() {
        val up = server.start()
        val down = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { "127.0.0.1:${it.localPort}" }
        System.setProperty(LiveFeedConnectionConfig.HOSTS_PROPERTY, "$down,$up")
        val errors = mutableListOf<ClientException>()
        val likes = mutableListOf<Long>()
        val service = LiveConnectionManager(LiveFeedConnectionConfig(RuntimeEnvironment.getApplication(), "live-1"))
        service.addConnectionListener(object : LongConnectionConfig {
            override fun onServerError(e: LiveLongConnectionServerException) {}
            override fun onChannelError(e: ChannelException) {}
            override fun onClientError(e: ClientException) {
                errors += e
            }
        })
        service.addPushListener(object : ConnectionSender.PushListenerAdapter() {
            override fun onFeedPush(message: LiveStreamMessages.SCFeedPush) {
                likes += message.likeCount
            }
        })

        service.resume()
        waitFor { server.roomSize == 1 && server.receivedKinds.contains(1) }
        server.pushLikeCount(42)
        waitFor { likes.isNotEmpty() }
        assertEquals(up, service.connectionInfo.toString())
        service.disconnect()
        waitFor { server.receivedKinds.contains(202) }

        assertTrue(errors.toString(), errors.single() is BootstrapClientException)
        assertEquals(listOf(42L), likes)
        assertEquals(listOf(204, 200, 1, 202), server.receivedKinds)
        assertEquals("live-1", (server.receivedMessages[1] as LiveStreamMessages.CSEnterRoom).liveStreamId)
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
