package unnamed

import com.kuaishou.livestream.message.nano.LiveStreamMessages
import io.netty.buffer.ByteBuf
import io.netty.buffer.Unpooled
import io.netty.channel.embedded.EmbeddedChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The long connection's frame codec reads back what it writes, however the bytes arrive. */
class FrameDecoderTest {

    @Test
    fun framesAreReadBackWholeWhateverTheChunks() {
        val channel = EmbeddedChannel(FrameDecoder())
        val push = LiveStreamMessages.SCFeedPush().apply { likeCount = 42 }
        // Both frames are gathered into one buffer so they can be fed back in chunks of the test's
        // choosing.
        channel.writeOutbound(MessageParsers.toPacket(push, 310), MessageParsers.toPacket(Packets.ParserType101(), 101))
        val bytes = Unpooled.buffer()
        while (true) {
            val frame = channel.readOutbound<ByteBuf>() ?: break
            bytes.writeBytes(frame)
            // Each outbound buffer is reference-counted and released once its bytes are copied.
            frame.release()
        }

        // the first frame cut before its length, then its rest together with the second frame
        channel.writeInbound(bytes.readRetainedSlice(5))
        // Five bytes give no packet; the decoder must keep them and wait for the rest.
        assertNull(channel.readInbound<Packets.EncodedRequest>())
        channel.writeInbound(bytes)

        val first = channel.readInbound<Packets.EncodedRequest>()
        assertEquals(310, first.kind)
        assertEquals(42L, MessageParsers.fromPacket<LiveStreamMessages.SCFeedPush>(first).likeCount)
        assertEquals(101, channel.readInbound<Packets.EncodedRequest>().kind)
        // Nothing beyond the two packets may be decoded.
        assertNull(channel.readInbound<Packets.EncodedRequest>())
    }
}
