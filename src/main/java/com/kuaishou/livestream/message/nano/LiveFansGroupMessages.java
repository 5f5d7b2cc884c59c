package com.kuaishou.livestream.message.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Fans-group pushes of the long connection. No .proto file came with the tree: the fields are the ones the code reads and writes,
 * numbered in the order written here; unknown fields are skipped.
 */
public interface LiveFansGroupMessages {
  /**
   * No fields are known: any input parses to an empty message, and it writes zero bytes.
   */
  public static final class SCLiveFansGroupStatusChanged extends MessageNano {

    public SCLiveFansGroupStatusChanged() {
      clear();
    }

    public SCLiveFansGroupStatusChanged clear() {
      // -1 marks the size as not yet computed.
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
    public SCLiveFansGroupStatusChanged mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // Reads until tag 0, which ends the input.
        int tag = input.readTag();
        switch (tag) {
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
     * Malformed bytes throw InvalidProtocolBufferNanoException. Well-formed bytes give an empty
     * message.
     */
    public static SCLiveFansGroupStatusChanged parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCLiveFansGroupStatusChanged(), data);
    }
  }
}
