package com.kuaishou.livestream.message.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Common state and precise-control signals of the long connection (kinds 641 and 642). No .proto
 * file came with the tree; unknown fields are skipped.
 */
public interface LiveExtraMessages {
  /**
   * No fields are known: every field read is skipped, and the message writes zero bytes.
   */
  public static final class SCLiveCommonStateSignal extends MessageNano {

    public SCLiveCommonStateSignal() {
      clear();
    }

    public SCLiveCommonStateSignal clear() {
      // -1 marks the size as not yet computed, so getSerializedSize works it out again.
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
    public SCLiveCommonStateSignal mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input has ended.
          case 0:
            return this;
          default:
            // The field is skipped. false means an end-group tag, and that ends this message.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    /**
     * Malformed bytes throw InvalidProtocolBufferNanoException.
     */
    public static SCLiveCommonStateSignal parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCLiveCommonStateSignal(), data);
    }
  }

  /**
   * No fields are known either. Any input parses to an empty message, and it serializes to zero
   * bytes.
   */
  public static final class SCLiveCommonPreciseControlSignal extends MessageNano {

    public SCLiveCommonPreciseControlSignal() {
      clear();
    }

    public SCLiveCommonPreciseControlSignal clear() {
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
    public SCLiveCommonPreciseControlSignal mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    /**
     * Malformed bytes throw InvalidProtocolBufferNanoException. Well-formed bytes give an empty
     * message.
     */
    public static SCLiveCommonPreciseControlSignal parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCLiveCommonPreciseControlSignal(), data);
    }
  }

  /**
   * A signal whose payload is another message, named by payloadType, for one live stream.
   */
  public static final class LiveCommonAbstractSignal extends MessageNano {
    public String payloadType;
    public String liveStreamId;
    public byte[] payload;

    public LiveCommonAbstractSignal() {
      clear();
    }

    public LiveCommonAbstractSignal clear() {
      // "" and EMPTY_BYTES, never null. writeTo and computeSerializedSize call equals on these
      // fields, so a null field makes them throw.
      payloadType = "";
      liveStreamId = "";
      payload = WireFormatNano.EMPTY_BYTES;
      cachedSize = -1;
      return this;
    }

    /**
     * A shared zero-length array, created on the first call to emptyArray.
     */
    private static volatile LiveCommonAbstractSignal[] _emptyArray;

    public static LiveCommonAbstractSignal[] emptyArray() {
      if (_emptyArray == null) {
        _emptyArray = new LiveCommonAbstractSignal[0];
      }
      return _emptyArray;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A field at its default ("" or no bytes) is left out, and a reader sees the default again.
      if (!payloadType.equals("")) {
        output.writeString(1, payloadType);
      }
      if (!liveStreamId.equals("")) {
        output.writeString(2, liveStreamId);
      }
      // Compares contents, so any zero-length payload counts as empty and is not written.
      if (!java.util.Arrays.equals(payload, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, payload);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Must add up the same fields writeTo writes. A length prefix written for this message comes
      // from this size.
      int size = super.computeSerializedSize();
      if (!payloadType.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, payloadType);
      }
      if (!liveStreamId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, liveStreamId);
      }
      if (!java.util.Arrays.equals(payload, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, payload);
      }
      return size;
    }

    @Override
    public LiveCommonAbstractSignal mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag = field << 3 | wire type: 10 = 1 << 3 | 2 is field 1, length-delimited. 18 is
          // field 2 and 26 is field 3.
          case 10:
            payloadType = input.readString();
            break;
          case 18:
            liveStreamId = input.readString();
            break;
          case 26:
            // If field 3 appears again, the later payload replaces the earlier one.
            payload = input.readBytes();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static LiveCommonAbstractSignal parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new LiveCommonAbstractSignal(), data);
    }
  }
}
