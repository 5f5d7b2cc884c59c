package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Packets of the long connection: EncodedRequest is the frame body (kind, flags: 1 plain, 2
 * compressed, payload); ParserTypeN are the messages of the protocol kinds N (1 heartbeat, 101 its
 * answer, 4 ping, 104 its answer, 3, 102, 103, 105). No .proto file came with the tree: fields are
 * numbered in the order written here, and unknown fields are skipped.
 */
public interface Packets {
  /**
   * Frame body. Zero kind, zero flags and an empty payload are defaults and are not written, so a
   * receiver reads them back as the same defaults.
   */
  public static final class EncodedRequest extends MessageNano {
    public int kind;
    public int flags;
    public byte[] payload;

    public EncodedRequest() {
      clear();
    }

    public EncodedRequest clear() {
      kind = 0;
      flags = 0;
      payload = WireFormatNano.EMPTY_BYTES;
      // -1 marks the cached size unknown, so the next size query computes it again.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Fields go out in number order 1, 2, 3. Example: kind 4 with flags 1 is the bytes 8, 4, 16,
      // 1.
      if (kind != 0) {
        output.writeInt32(1, kind);
      }
      if (flags != 0) {
        output.writeInt32(2, flags);
      }
      // Arrays.equals compares contents, so any zero-length payload is skipped, not only
      // EMPTY_BYTES itself.
      if (!java.util.Arrays.equals(payload, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, payload);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Must skip exactly the fields writeTo skips, or the reported size no longer matches the
      // bytes written.
      if (kind != 0) {
        // Example: kind 4 costs 2 bytes, a tag and a one-byte varint; a negative kind costs 11, as
        // int32 is sign-extended to ten bytes.
        size += CodedOutputByteBufferNano.computeInt32Size(1, kind);
      }
      if (flags != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, flags);
      }
      if (!java.util.Arrays.equals(payload, WireFormatNano.EMPTY_BYTES)) {
        // A 5-byte payload costs 7 bytes: tag 26, length 5, then the data.
        size += CodedOutputByteBufferNano.computeBytesSize(3, payload);
      }
      return size;
    }

    @Override
    public EncodedRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // A tag is the field number shifted left three bits, or'ed with the wire type.
        int tag = input.readTag();
        switch (tag) {
          // 0 means the input is used up.
          case 0:
            return this;
          // 8 is field 1 as varint, 16 is field 2 as varint, 26 is field 3 as length-delimited.
          case 8:
            // If a field repeats in the input, the later value overwrites the earlier one.
            kind = input.readInt32();
            break;
          case 16:
            flags = input.readInt32();
            break;
          case 26:
            payload = input.readBytes();
            break;
          default:
            // Unknown fields are skipped, so extra fields from the sender do not break this
            // reader; false ends the message at an end-group tag.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    /**
     * Malformed or truncated data throws instead of returning a partly filled message.
     */
    public static EncodedRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new EncodedRequest(), data);
    }
  }

  /**
   * No fields: it serializes to zero bytes and parsing only skips whatever arrives.
   */
  public static final class ParserType1 extends MessageNano {

    public ParserType1() {
      clear();
    }

    public ParserType1 clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public ParserType1 mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            // Every tag lands here; the loop ends at the end of input or an end-group tag.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static ParserType1 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ParserType1(), data);
    }
  }

  /**
   * Same empty shape as ParserType1; only the kind it travels under tells it apart.
   */
  public static final class ParserType3 extends MessageNano {

    public ParserType3() {
      clear();
    }

    public ParserType3 clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public ParserType3 mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static ParserType3 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ParserType3(), data);
    }
  }

  /**
   * Ping body for kind 4; it serializes to no bytes.
   */
  public static final class ParserType4 extends MessageNano {

    public ParserType4() {
      clear();
    }

    public ParserType4 clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public ParserType4 mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static ParserType4 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ParserType4(), data);
    }
  }

  /**
   * Heartbeat answer, kind 101; empty like ParserType1.
   */
  public static final class ParserType101 extends MessageNano {

    public ParserType101() {
      clear();
    }

    public ParserType101 clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public ParserType101 mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static ParserType101 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ParserType101(), data);
    }
  }

  /**
   * Empty like ParserType1; kind 102.
   */
  public static final class ParserType102 extends MessageNano {

    public ParserType102() {
      clear();
    }

    public ParserType102 clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public ParserType102 mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static ParserType102 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ParserType102(), data);
    }
  }

  /**
   * Empty like ParserType1; kind 103.
   */
  public static final class ParserType103 extends MessageNano {

    public ParserType103() {
      clear();
    }

    public ParserType103 clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public ParserType103 mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static ParserType103 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ParserType103(), data);
    }
  }

  /**
   * Ping answer, kind 104; empty like ParserType1.
   */
  public static final class ParserType104 extends MessageNano {

    public ParserType104() {
      clear();
    }

    public ParserType104 clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public ParserType104 mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static ParserType104 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ParserType104(), data);
    }
  }

  /**
   * Empty like ParserType1; kind 105.
   */
  public static final class ParserType105 extends MessageNano {

    public ParserType105() {
      clear();
    }

    public ParserType105 clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public ParserType105 mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static ParserType105 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ParserType105(), data);
    }
  }
}
