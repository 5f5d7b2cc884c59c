package com.kuaishou.merchant.message.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Payloads of the merchant signals in a live room: the goods that changed (on sale, sold out,
 * recording started or stopped) with their title, price, link and pictures. No .proto file came
 * with the tree: fields are numbered in the order written here.
 */
public interface LiveRoomSignalMessage {
  public static final class ImageUrl extends MessageNano {
    public String url;

    public ImageUrl() {
      clear();
    }

    public ImageUrl clear() {
      url = "";
      cachedSize = -1;
      return this;
    }

    /**
     * Shared zero-length default for repeated fields. Threads racing the first call may each
     * create one, and either serves since it holds nothing.
     */
    private static volatile ImageUrl[] _emptyArray;

    public static ImageUrl[] emptyArray() {
      if (_emptyArray == null) {
        _emptyArray = new ImageUrl[0];
      }
      return _emptyArray;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // An empty url is never written, so "" and an absent field read back the same.
      if (!url.equals("")) {
        output.writeString(1, url);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Must skip exactly what writeTo skips. The cached size becomes the length prefix when this
      // message is nested.
      if (!url.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, url);
      }
      return size;
    }

    @Override
    public ImageUrl mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input is exhausted.
          case 0:
            return this;
          case 10:
            url = input.readString();
            break;
          default:
            // Unknown fields are skipped. parseUnknownField returns false only at an end-group
            // tag, which ends this message.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static ImageUrl parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ImageUrl(), data);
    }
  }

  /**
   * Price stays the string as sent; no number is parsed or checked here.
   */
  public static final class ItemInfo extends MessageNano {
    public String itemId;
    public String title;
    public String price;
    public String jumpUrl;
    public ImageUrl[] imageUrl;

    public ItemInfo() {
      clear();
    }

    public ItemInfo clear() {
      itemId = "";
      title = "";
      price = "";
      jumpUrl = "";
      imageUrl = ImageUrl.emptyArray();
      cachedSize = -1;
      return this;
    }

    private static volatile ItemInfo[] _emptyArray;

    public static ItemInfo[] emptyArray() {
      if (_emptyArray == null) {
        _emptyArray = new ItemInfo[0];
      }
      return _emptyArray;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!itemId.equals("")) {
        output.writeString(1, itemId);
      }
      if (!title.equals("")) {
        output.writeString(2, title);
      }
      if (!price.equals("")) {
        output.writeString(3, price);
      }
      if (!jumpUrl.equals("")) {
        output.writeString(4, jumpUrl);
      }
      // Null entries are skipped rather than written, so they don't survive a round trip, and the
      // size below skips them too.
      if (imageUrl != null) {
        for (ImageUrl element : imageUrl) {
          if (element != null) {
            output.writeMessage(5, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!itemId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, itemId);
      }
      if (!title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, title);
      }
      if (!price.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, price);
      }
      if (!jumpUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, jumpUrl);
      }
      if (imageUrl != null) {
        for (ImageUrl element : imageUrl) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, element);
          }
        }
      }
      return size;
    }

    @Override
    public ItemInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tags are field << 3 | wire type: 10, 18, 26 and 34 are fields 1 to 4 as strings, and
          // 42 is field 5 as nested messages.
          case 10:
            itemId = input.readString();
            break;
          case 18:
            title = input.readString();
            break;
          case 26:
            price = input.readString();
            break;
          case 34:
            jumpUrl = input.readString();
            break;
          case 42:
            {
              // Images from several runs of tag 42, or from a second mergeFrom, are appended to
              // those already held, never replaced.
              int length = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
              int n = imageUrl == null ? 0 : imageUrl.length;
              ImageUrl[] newArray = new ImageUrl[n + length];
              if (n != 0) {
                System.arraycopy(imageUrl, 0, newArray, 0, n);
              }
              // Each pass reads the following tag, known to be 42. The last image is read alone so
              // the next field's tag is left for readTag.
              for (; n < newArray.length - 1; n++) {
                newArray[n] = new ImageUrl();
                input.readMessage(newArray[n]);
                input.readTag();
              }
              newArray[n] = new ImageUrl();
              input.readMessage(newArray[n]);
              imageUrl = newArray;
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

    public static ItemInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ItemInfo(), data);
    }
  }

  /**
   * changeType is a plain int32 whose values aren't defined here. 0 is its default and is never
   * written, so 0 and absent read back alike.
   */
  public static final class LiveItemChangeSignal extends MessageNano {
    public int changeType;
    public ItemInfo[] itemInfo;

    public LiveItemChangeSignal() {
      clear();
    }

    public LiveItemChangeSignal clear() {
      changeType = 0;
      itemInfo = ItemInfo.emptyArray();
      cachedSize = -1;
      return this;
    }

    private static volatile LiveItemChangeSignal[] _emptyArray;

    public static LiveItemChangeSignal[] emptyArray() {
      if (_emptyArray == null) {
        _emptyArray = new LiveItemChangeSignal[0];
      }
      return _emptyArray;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A negative changeType still encodes, as a 10-byte varint after its tag.
      if (changeType != 0) {
        output.writeInt32(1, changeType);
      }
      if (itemInfo != null) {
        for (ItemInfo element : itemInfo) {
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (changeType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, changeType);
      }
      if (itemInfo != null) {
        for (ItemInfo element : itemInfo) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public LiveItemChangeSignal mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag 8 is field 1 as a varint, (1 << 3) | 0.
          case 8:
            changeType = input.readInt32();
            break;
          case 18:
            {
              // Items from several runs of tag 18 are appended to those already held.
              int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
              int n = itemInfo == null ? 0 : itemInfo.length;
              ItemInfo[] newArray = new ItemInfo[n + length];
              if (n != 0) {
                System.arraycopy(itemInfo, 0, newArray, 0, n);
              }
              for (; n < newArray.length - 1; n++) {
                newArray[n] = new ItemInfo();
                input.readMessage(newArray[n]);
                input.readTag();
              }
              newArray[n] = new ItemInfo();
              input.readMessage(newArray[n]);
              itemInfo = newArray;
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

    /**
     * Throws InvalidProtocolBufferNanoException on malformed bytes. Fields not present keep their
     * clear() defaults.
     */
    public static LiveItemChangeSignal parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new LiveItemChangeSignal(), data);
    }
  }
}
