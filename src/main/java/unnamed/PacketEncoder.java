/*
 * Writes one outgoing frame: a single byte 1, the protocol header, eight zero bytes, a big-endian
 * int length, then the message bytes.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class PacketEncoder {

    public static void writeFrame(byte[] message, ByteBuf out) {
        out.writeByte(1);
        out.writeBytes(ProtocolConstants.header);   // header
        out.writeBytes(new byte[8]);                // 8 zero bytes
        out.writeInt(message.length);               // length of message
        out.writeBytes(message);
    }

}
