package com.kuaishou.livestream.message.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Kind 510: a batch of shop actions pushed to the live room.
 */
public final class SCActionSignal extends MessageNano {
  public LiveShopMessages.LiveShopAction[] shopAction;

  public SCActionSignal() {
    clear();
  }

  public SCActionSignal clear() {
    shopAction = LiveShopMessages.LiveShopAction.emptyArray();
    // -1 marks the serialized size as not yet computed, so the next getSerializedSize recomputes
    // it after clear().
    cachedSize = -1;
    return this;
  }

  private static volatile SCActionSignal[] _emptyArray;

  public static SCActionSignal[] emptyArray() {
    if (_emptyArray == null) {
      _emptyArray = new SCActionSignal[0];
    }
    return _emptyArray;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (shopAction != null) {
      for (LiveShopMessages.LiveShopAction element : shopAction) {
        if (element != null) {
          output.writeMessage(1, element);
        }
      }
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (shopAction != null) {
      for (LiveShopMessages.LiveShopAction element : shopAction) {
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(1, element);
        }
      }
    }
    return size;
  }

  @Override
  public SCActionSignal mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // Tag 10 is field 1 with wire type 2, (1 << 3) | 2: one length-delimited LiveShopAction
        // per entry.
        case 10:
          {
            // Counts the run of consecutive tag-10 entries without consuming them. Actions from
            // earlier runs or an earlier mergeFrom are kept, and the new ones appended.
            int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int n = shopAction == null ? 0 : shopAction.length;
            LiveShopMessages.LiveShopAction[] newArray = new LiveShopMessages.LiveShopAction[n + length];
            if (n != 0) {
              System.arraycopy(shopAction, 0, newArray, 0, n);
            }
            // Each pass reads one action and then the following tag, which is known to be 10. The
            // last action is read alone, so the tag after the run is left for readTag.
            for (; n < newArray.length - 1; n++) {
              newArray[n] = new LiveShopMessages.LiveShopAction();
              input.readMessage(newArray[n]);
              input.readTag();
            }
            newArray[n] = new LiveShopMessages.LiveShopAction();
            input.readMessage(newArray[n]);
            shopAction = newArray;
          }
          break;
        default:
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
      }
    }
  }

  public static SCActionSignal parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new SCActionSignal(), data);
  }
}
