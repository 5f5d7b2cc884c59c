package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Big-endian encoding of the numeric and text fields of a kfmt record.
 */
public final class ByteEncoder {

    public static byte[] encodeByte(byte value) {
        return new byte[]{value};
    }

    public static byte[] encodeBytes(byte value) {
        return encodeByte(value);
    }

    /**
     * ByteBuffer is big-endian by default, so 0x0102 becomes {1, 2}.
     */
    public static byte[] encodeShort(short value) {
        return ByteBuffer.allocate(2).putShort(value).array();
    }

    public static byte[] encodeInt(int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    public static byte[] encodeLong(long value) {
        return ByteBuffer.allocate(8).putLong(value).array();
    }

    /**
     * Null gives zero bytes, the same as an empty string. No length prefix is added.
     */
    public static byte[] encodeString(String value) {
        if (value == null) {
            return new byte[0];
        }
        return value.getBytes(Charset.forName("UTF-8"));
    }
}
