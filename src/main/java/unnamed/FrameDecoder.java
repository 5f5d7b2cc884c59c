package unnamed;

import com.google.protobuf.nano.MessageNano;

import java.util.List;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageCodec;

/**
 * The frame codec of the long connection: a packet goes out through PacketEncoder.writeFrame, and
 * frames come back the same way: one byte, the protocol header, 8 bytes, a 4-byte big-endian
 * length, then the packet. Bytes of a frame that has not fully arrived wait for the rest.
 */
public class FrameDecoder extends ByteToMessageCodec<Packets.EncodedRequest> {

    /** The bytes before the length: the leading byte, the header and the 8 zero bytes. */
    private static final int PREFIX_LENGTH = 1 + ProtocolConstants.header.length + 8;

    @Override
    protected void encode(ChannelHandlerContext ctx, Packets.EncodedRequest packet, ByteBuf out) {
        PacketEncoder.writeFrame(MessageNano.toByteArray(packet), out);
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        // Nothing is consumed until the length field is buffered; returning leaves the bytes for
        // the next call.
        if (in.readableBytes() < PREFIX_LENGTH + 4) {
            return;
        }
        // getInt does not move the reader index, so the prefix is still there if the packet is
        // incomplete.
        int length = in.getInt(in.readerIndex() + PREFIX_LENGTH);
        // The whole frame must be buffered: with prefix P and length 20, that is P + 24 bytes.
        if (in.readableBytes() < PREFIX_LENGTH + 4 + length) {
            return;
        }
        in.skipBytes(PREFIX_LENGTH + 4);
        byte[] message = new byte[length];
        in.readBytes(message);
        out.add(Packets.EncodedRequest.parseFrom(message));
    }
}
