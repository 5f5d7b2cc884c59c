package com.kuaishou.livestream.message.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Shop messages of the long connection: the shop state push (kind 362) and the shop actions carried
 * by SCActionSignal (kind 510). Each wraps a LiveCommonAbstractSignal whose payload is named by its
 * payloadType. No .proto file came with the tree: fields are numbered in the order written here.
 */
public interface LiveShopMessages {
  /**
   * Field 1 holds the action. null means it is absent, and then nothing is written for it.
   */
  public static final class LiveShopAction extends MessageNano {
    public LiveExtraMessages.LiveCommonAbstractSignal action;

    public LiveShopAction() {
      clear();
    }

    public LiveShopAction clear() {
      // null, not an empty signal, so a cleared message writes no field 1.
      action = null;
      cachedSize = -1;
      return this;
    }

    /**
     * A shared zero-length array, created on the first call to emptyArray.
     */
    private static volatile LiveShopAction[] _emptyArray;

    public static LiveShopAction[] emptyArray() {
      if (_emptyArray == null) {
        _emptyArray = new LiveShopAction[0];
      }
      return _emptyArray;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (action != null) {
        // writeMessage writes the tag, a length prefix, and then the nested bytes. The length
        // comes from the action's own size.
        output.writeMessage(1, action);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (action != null) {
        // The count covers the tag, the length prefix and the nested message.
        size += CodedOutputByteBufferNano.computeMessageSize(1, action);
      }
      return size;
    }

    @Override
    public LiveShopAction mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // 10 = 1 << 3 | 2: field 1, length-delimited.
          case 10:
            // When field 1 appears again, it merges into the existing action instead of replacing
            // it.
            if (action == null) {
              action = new LiveExtraMessages.LiveCommonAbstractSignal();
            }
            input.readMessage(action);
            break;
          default:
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
    public static LiveShopAction parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new LiveShopAction(), data);
    }
  }

  /**
   * Field 1 holds the state signal. null means it is absent and is not written.
   */
  public static final class SCLiveShopState extends MessageNano {
    public LiveExtraMessages.LiveCommonAbstractSignal state;

    public SCLiveShopState() {
      clear();
    }

    public SCLiveShopState clear() {
      // null, so a cleared message writes nothing for field 1.
      state = null;
      cachedSize = -1;
      return this;
    }

    private static volatile SCLiveShopState[] _emptyArray;

    public static SCLiveShopState[] emptyArray() {
      if (_emptyArray == null) {
        _emptyArray = new SCLiveShopState[0];
      }
      return _emptyArray;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (state != null) {
        // Written as a length-prefixed nested message.
        output.writeMessage(1, state);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (state != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, state);
      }
      return size;
    }

    @Override
    public SCLiveShopState mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // 10 = 1 << 3 | 2: field 1, length-delimited.
          case 10:
            // A repeated field 1 merges into the state already read.
            if (state == null) {
              state = new LiveExtraMessages.LiveCommonAbstractSignal();
            }
            input.readMessage(state);
            break;
          default:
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
    public static SCLiveShopState parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCLiveShopState(), data);
    }
  }
}
