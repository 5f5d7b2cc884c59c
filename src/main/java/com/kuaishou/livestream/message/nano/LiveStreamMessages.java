package com.kuaishou.livestream.message.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Live room messages of the long connection: CS* go to the server, SC* come from it. No .proto file came with the tree: the fields are the ones the code reads and writes,
 * numbered in the order written here; unknown fields are skipped.
 */
public interface LiveStreamMessages {
  /**
   * Sent when entering a room. Its 23 fields are numbered 1 to 23 in declaration order.
   */
  public static final class CSEnterRoom extends MessageNano {
    public String token;
    public int clientId;
    public String deviceId;
    public boolean isAuthor;
    public boolean isCustodian;
    public int reconnectCount;
    public int lastErrorCode;
    public String locale;
    public String location;
    public String operator;
    public String liveStreamId;
    public boolean firstEnter;
    public String appVer;
    public String expTag;
    public String attach;
    public int appType;
    public int sourceType;
    public String broadcastGiftToken;
    public String redPackId;
    public String serviceToken;
    public String kpf;
    public String kpn;
    public long authorId;

    public CSEnterRoom() {
      clear();
    }

    public CSEnterRoom clear() {
      // Strings reset to "", never null. writeTo and computeSerializedSize call equals on each
      // one, so a null string field makes them throw.
      token = "";
      clientId = 0;
      deviceId = "";
      isAuthor = false;
      isCustodian = false;
      reconnectCount = 0;
      lastErrorCode = 0;
      locale = "";
      location = "";
      operator = "";
      liveStreamId = "";
      firstEnter = false;
      appVer = "";
      expTag = "";
      attach = "";
      appType = 0;
      sourceType = 0;
      broadcastGiftToken = "";
      redPackId = "";
      serviceToken = "";
      kpf = "";
      kpn = "";
      authorId = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A field equal to its default ("", 0 or false) is left out, and the reader sees that
      // default.
      if (!token.equals("")) {
        output.writeString(1, token);
      }
      if (clientId != 0) {
        // int32 is written as a varint. A negative value is sign-extended to 10 bytes, so clientId
        // -1 takes 11 bytes with its tag.
        output.writeInt32(2, clientId);
      }
      if (!deviceId.equals("")) {
        output.writeString(3, deviceId);
      }
      if (isAuthor) {
        output.writeBool(4, isAuthor);
      }
      if (isCustodian) {
        output.writeBool(5, isCustodian);
      }
      if (reconnectCount != 0) {
        output.writeInt32(6, reconnectCount);
      }
      if (lastErrorCode != 0) {
        output.writeInt32(7, lastErrorCode);
      }
      if (!locale.equals("")) {
        output.writeString(8, locale);
      }
      if (!location.equals("")) {
        output.writeString(9, location);
      }
      if (!operator.equals("")) {
        output.writeString(10, operator);
      }
      if (!liveStreamId.equals("")) {
        output.writeString(11, liveStreamId);
      }
      if (firstEnter) {
        output.writeBool(12, firstEnter);
      }
      if (!appVer.equals("")) {
        output.writeString(13, appVer);
      }
      if (!expTag.equals("")) {
        output.writeString(14, expTag);
      }
      if (!attach.equals("")) {
        output.writeString(15, attach);
      }
      if (appType != 0) {
        output.writeInt32(16, appType);
      }
      if (sourceType != 0) {
        output.writeInt32(17, sourceType);
      }
      if (!broadcastGiftToken.equals("")) {
        output.writeString(18, broadcastGiftToken);
      }
      if (!redPackId.equals("")) {
        output.writeString(19, redPackId);
      }
      if (!serviceToken.equals("")) {
        output.writeString(20, serviceToken);
      }
      if (!kpf.equals("")) {
        output.writeString(21, kpf);
      }
      if (!kpn.equals("")) {
        output.writeString(22, kpn);
      }
      if (authorId != 0) {
        // int64 varint: authorId 300 takes 2 bytes, or 3 bytes with the tag.
        output.writeInt64(23, authorId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Must count exactly the fields writeTo writes. An enclosing message's length prefix is
      // taken from this size.
      if (!token.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, token);
      }
      if (clientId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, clientId);
      }
      if (!deviceId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, deviceId);
      }
      if (isAuthor) {
        size += CodedOutputByteBufferNano.computeBoolSize(4, isAuthor);
      }
      if (isCustodian) {
        size += CodedOutputByteBufferNano.computeBoolSize(5, isCustodian);
      }
      if (reconnectCount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, reconnectCount);
      }
      if (lastErrorCode != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, lastErrorCode);
      }
      if (!locale.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, locale);
      }
      if (!location.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(9, location);
      }
      if (!operator.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(10, operator);
      }
      if (!liveStreamId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(11, liveStreamId);
      }
      if (firstEnter) {
        size += CodedOutputByteBufferNano.computeBoolSize(12, firstEnter);
      }
      if (!appVer.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(13, appVer);
      }
      if (!expTag.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(14, expTag);
      }
      if (!attach.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(15, attach);
      }
      if (appType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(16, appType);
      }
      if (sourceType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(17, sourceType);
      }
      if (!broadcastGiftToken.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(18, broadcastGiftToken);
      }
      if (!redPackId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(19, redPackId);
      }
      if (!serviceToken.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(20, serviceToken);
      }
      if (!kpf.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(21, kpf);
      }
      if (!kpn.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(22, kpn);
      }
      if (authorId != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(23, authorId);
      }
      return size;
    }

    @Override
    public CSEnterRoom mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // 10 = 1 << 3 | 2: field 1 (token), length-delimited.
          case 10:
            token = input.readString();
            break;
          // 16 = 2 << 3 | 0: field 2, varint.
          case 16:
            clientId = input.readInt32();
            break;
          case 26:
            deviceId = input.readString();
            break;
          case 32:
            isAuthor = input.readBool();
            break;
          case 40:
            isCustodian = input.readBool();
            break;
          case 48:
            reconnectCount = input.readInt32();
            break;
          case 56:
            lastErrorCode = input.readInt32();
            break;
          case 66:
            locale = input.readString();
            break;
          case 74:
            location = input.readString();
            break;
          case 82:
            operator = input.readString();
            break;
          case 90:
            liveStreamId = input.readString();
            break;
          case 96:
            firstEnter = input.readBool();
            break;
          case 106:
            appVer = input.readString();
            break;
          case 114:
            expTag = input.readString();
            break;
          case 122:
            attach = input.readString();
            break;
          // 128 = 16 << 3 | 0. From field 16 on, a tag takes two bytes on the wire.
          case 128:
            appType = input.readInt32();
            break;
          case 136:
            sourceType = input.readInt32();
            break;
          case 146:
            broadcastGiftToken = input.readString();
            break;
          case 154:
            redPackId = input.readString();
            break;
          case 162:
            serviceToken = input.readString();
            break;
          case 170:
            kpf = input.readString();
            break;
          case 178:
            kpn = input.readString();
            break;
          // 184 = 23 << 3 | 0: field 23, varint.
          case 184:
            authorId = input.readInt64();
            break;
          default:
            // An unknown field is skipped. An end-group tag ends the message.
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
    public static CSEnterRoom parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CSEnterRoom(), data);
    }
  }

  /**
   * time is field 1 (int64) and pauseType is field 2 (int32). Zero values are not written.
   */
  public static final class CSUserPause extends MessageNano {
    public long time;
    public int pauseType;

    public CSUserPause() {
      clear();
    }

    public CSUserPause clear() {
      time = 0;
      pauseType = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (time != 0) {
        output.writeInt64(1, time);
      }
      if (pauseType != 0) {
        output.writeInt32(2, pauseType);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (time != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, time);
      }
      if (pauseType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, pauseType);
      }
      return size;
    }

    @Override
    public CSUserPause mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // 8 = 1 << 3 | 0: field 1, varint.
          case 8:
            time = input.readInt64();
            break;
          // 16 = 2 << 3 | 0: field 2, varint.
          case 16:
            pauseType = input.readInt32();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static CSUserPause parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CSUserPause(), data);
    }
  }

  /**
   * time is field 1 (int64). A time of 0 is not written, and a reader sees 0.
   */
  public static final class CSUserExit extends MessageNano {
    public long time;

    public CSUserExit() {
      clear();
    }

    public CSUserExit clear() {
      time = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (time != 0) {
        output.writeInt64(1, time);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (time != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, time);
      }
      return size;
    }

    @Override
    public CSUserExit mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // 8 = 1 << 3 | 0: field 1, varint.
          case 8:
            time = input.readInt64();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static CSUserExit parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CSUserExit(), data);
    }
  }

  /**
   * No fields are known: any input parses to an empty message, and it writes zero bytes.
   */
  public static final class CSAuthorPushTrafficZero extends MessageNano {

    public CSAuthorPushTrafficZero() {
      clear();
    }

    public CSAuthorPushTrafficZero clear() {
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

    /**
     * Skips every field until tag 0, or until an end-group tag makes parseUnknownField return
     * false.
     */
    @Override
    public CSAuthorPushTrafficZero mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static CSAuthorPushTrafficZero parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CSAuthorPushTrafficZero(), data);
    }
  }

  /**
   * No fields are known. Every field read is skipped, and writeTo writes nothing.
   */
  public static final class CSHorseRacing extends MessageNano {

    public CSHorseRacing() {
      clear();
    }

    public CSHorseRacing clear() {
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
    public CSHorseRacing mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Well-formed input always gives an empty message. Malformed input throws.
     */
    public static CSHorseRacing parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CSHorseRacing(), data);
    }
  }

  /**
   * time is field 1 (int64). A time of 0 is not written.
   */
  public static final class CSRaceLose extends MessageNano {
    public long time;

    public CSRaceLose() {
      clear();
    }

    public CSRaceLose clear() {
      time = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (time != 0) {
        output.writeInt64(1, time);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (time != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, time);
      }
      return size;
    }

    @Override
    public CSRaceLose mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // 8 = 1 << 3 | 0: field 1, varint.
          case 8:
            time = input.readInt64();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static CSRaceLose parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CSRaceLose(), data);
    }
  }

  /**
   * No fields are known: any input parses to an empty message, and it serializes to zero bytes.
   */
  public static final class CSVoipSignal extends MessageNano {

    public CSVoipSignal() {
      clear();
    }

    public CSVoipSignal clear() {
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

    /**
     * Every tag except 0 is skipped as unknown.
     */
    @Override
    public CSVoipSignal mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static CSVoipSignal parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CSVoipSignal(), data);
    }
  }

  /**
   * An empty message: every field received is skipped, and it writes zero bytes.
   */
  public static final class SCHorseRacingAck extends MessageNano {

    public SCHorseRacingAck() {
      clear();
    }

    public SCHorseRacingAck clear() {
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
    public SCHorseRacingAck mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Malformed bytes throw InvalidProtocolBufferNanoException. Otherwise the result is empty.
     */
    public static SCHorseRacingAck parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCHorseRacingAck(), data);
    }
  }

  /**
   * One chat line of a feed push: the sender's name and the text.
   */
  public static final class CommentFeed extends MessageNano {
    /**
     * userName is field 1 and content is field 2. Strings reset to "", never null, because writeTo
     * calls equals on them.
     */
    public String userName;
    public String content;

    public CommentFeed() {
      clear();
    }

    public CommentFeed clear() {
      userName = "";
      content = "";
      cachedSize = -1;
      return this;
    }

    /**
     * A shared zero-length array. SCFeedPush.clear uses it as the default for commentFeeds.
     */
    private static volatile CommentFeed[] _emptyArray;

    public static CommentFeed[] emptyArray() {
      if (_emptyArray == null) {
        _emptyArray = new CommentFeed[0];
      }
      return _emptyArray;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!userName.equals("")) {
        output.writeString(1, userName);
      }
      if (!content.equals("")) {
        output.writeString(2, content);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!userName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, userName);
      }
      if (!content.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, content);
      }
      return size;
    }

    /**
     * There is no parseFrom here. This is read through SCFeedPush or through
     * MessageNano.mergeFrom.
     */
    @Override
    public CommentFeed mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10:
            userName = input.readString();
            break;
          case 18:
            content = input.readString();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }
  }

  /**
   * The room's feed: its like count and the chat lines since the last push.
   */
  public static final class SCFeedPush extends MessageNano {
    /**
     * likeCount is field 1 (int64). commentFeeds is field 2, repeated.
     */
    public long likeCount;
    public CommentFeed[] commentFeeds;

    public SCFeedPush() {
      clear();
    }

    public SCFeedPush clear() {
      likeCount = 0;
      // Uses the shared empty array, not null. writeTo still accepts null.
      commentFeeds = CommentFeed.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (likeCount != 0) {
        output.writeInt64(1, likeCount);
      }
      // Null elements are skipped, so a null slot drops that entry from the output.
      if (commentFeeds != null) {
        for (CommentFeed element : commentFeeds) {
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
      if (likeCount != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, likeCount);
      }
      if (commentFeeds != null) {
        for (CommentFeed element : commentFeeds) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public SCFeedPush mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8:
            likeCount = input.readInt64();
            break;
          // 18 = 2 << 3 | 2: field 2, one CommentFeed per tag.
          case 18:
            {
              // Counts the consecutive tag-18 fields starting at this one, then rewinds to read
              // them. Feeds already in the array are kept, and the new ones are appended.
              int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
              int n = commentFeeds == null ? 0 : commentFeeds.length;
              CommentFeed[] newArray = new CommentFeed[n + length];
              if (n != 0) {
                System.arraycopy(commentFeeds, 0, newArray, 0, n);
              }
              // Every element except the last also reads the tag after it. Example: 2 kept feeds
              // and 3 new ones give an array of 5. Indices 2 and 3 are read in this loop, and
              // index 4 is read below.
              for (; n < newArray.length - 1; n++) {
                newArray[n] = new CommentFeed();
                input.readMessage(newArray[n]);
                input.readTag();
              }
              // The last element reads no tag after it, so the main loop reads the next tag.
              newArray[n] = new CommentFeed();
              input.readMessage(newArray[n]);
              commentFeeds = newArray;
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
     * Malformed bytes throw InvalidProtocolBufferNanoException.
     */
    public static SCFeedPush parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCFeedPush(), data);
    }
  }

  /**
   * No fields are known: any input parses to an empty message, and it writes zero bytes.
   */
  public static final class SCEnterRoomAck extends MessageNano {

    public SCEnterRoomAck() {
      clear();
    }

    public SCEnterRoomAck clear() {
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

    /**
     * Reads until tag 0. An unknown field is skipped, and an end-group tag stops the read.
     */
    @Override
    public SCEnterRoomAck mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static SCEnterRoomAck parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCEnterRoomAck(), data);
    }
  }

  /**
   * An empty message: every field is skipped on read, and nothing is written.
   */
  public static final class SCAuthorPause extends MessageNano {

    public SCAuthorPause() {
      clear();
    }

    public SCAuthorPause clear() {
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
    public SCAuthorPause mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Malformed bytes throw InvalidProtocolBufferNanoException.
     */
    public static SCAuthorPause parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCAuthorPause(), data);
    }
  }

  /**
   * No fields are known. Any input parses to an empty message, and its serialized size is 0.
   */
  public static final class SCAuthorResume extends MessageNano {

    public SCAuthorResume() {
      clear();
    }

    public SCAuthorResume clear() {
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
    public SCAuthorResume mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Well-formed bytes always give an empty message.
     */
    public static SCAuthorResume parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCAuthorResume(), data);
    }
  }

  /**
   * An empty message: everything read is skipped, and it writes zero bytes.
   */
  public static final class SCAuthorPushTrafficZero extends MessageNano {

    public SCAuthorPushTrafficZero() {
      clear();
    }

    public SCAuthorPushTrafficZero clear() {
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

    /**
     * Skips every field until tag 0, or until an end-group tag makes parseUnknownField return
     * false.
     */
    @Override
    public SCAuthorPushTrafficZero mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static SCAuthorPushTrafficZero parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCAuthorPushTrafficZero(), data);
    }
  }

  /**
   * No fields are known: any input parses to an empty message, and it writes zero bytes.
   */
  public static final class SCAuthorHeartbeatMiss extends MessageNano {

    public SCAuthorHeartbeatMiss() {
      clear();
    }

    public SCAuthorHeartbeatMiss clear() {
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
    public SCAuthorHeartbeatMiss mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Malformed bytes throw InvalidProtocolBufferNanoException.
     */
    public static SCAuthorHeartbeatMiss parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCAuthorHeartbeatMiss(), data);
    }
  }

  /**
   * An empty message: fields received are skipped, and nothing is written.
   */
  public static final class SCWishListOpened extends MessageNano {

    public SCWishListOpened() {
      clear();
    }

    public SCWishListOpened clear() {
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
    public SCWishListOpened mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Well-formed input gives an empty message. Malformed input throws.
     */
    public static SCWishListOpened parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCWishListOpened(), data);
    }
  }

  /**
   * No fields are known. Any input parses to an empty message, and its size is 0.
   */
  public static final class SCWishListClosed extends MessageNano {

    public SCWishListClosed() {
      clear();
    }

    public SCWishListClosed clear() {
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

    /**
     * Every tag except 0 goes to parseUnknownField and is skipped.
     */
    @Override
    public SCWishListClosed mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static SCWishListClosed parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCWishListClosed(), data);
    }
  }

  /**
   * An empty message: every field is skipped on read, and it writes zero bytes.
   */
  public static final class SCLiveFansTopOpened extends MessageNano {

    public SCLiveFansTopOpened() {
      clear();
    }

    public SCLiveFansTopOpened clear() {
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
    public SCLiveFansTopOpened mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Malformed bytes throw InvalidProtocolBufferNanoException.
     */
    public static SCLiveFansTopOpened parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCLiveFansTopOpened(), data);
    }
  }

  /**
   * No fields are known: any input parses to an empty message, and it writes nothing.
   */
  public static final class SCLiveFansTopClosed extends MessageNano {

    public SCLiveFansTopClosed() {
      clear();
    }

    public SCLiveFansTopClosed clear() {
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

    /**
     * Reads until tag 0. An end-group tag also ends the message.
     */
    @Override
    public SCLiveFansTopClosed mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static SCLiveFansTopClosed parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCLiveFansTopClosed(), data);
    }
  }

  /**
   * An empty message: fields received are skipped, and zero bytes are written.
   */
  public static final class SCFansTopOpened extends MessageNano {

    public SCFansTopOpened() {
      clear();
    }

    public SCFansTopOpened clear() {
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
    public SCFansTopOpened mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Well-formed bytes always give an empty message.
     */
    public static SCFansTopOpened parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCFansTopOpened(), data);
    }
  }

  /**
   * No fields are known. Any input parses to an empty message, and its size is 0.
   */
  public static final class SCFansTopClosed extends MessageNano {

    public SCFansTopClosed() {
      clear();
    }

    public SCFansTopClosed clear() {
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
    public SCFansTopClosed mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Malformed bytes throw InvalidProtocolBufferNanoException.
     */
    public static SCFansTopClosed parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCFansTopClosed(), data);
    }
  }

  /**
   * No fields are known: any input parses to an empty message, and it writes zero bytes.
   */
  public static final class SCLiveDistrictRankInfo extends MessageNano {

    public SCLiveDistrictRankInfo() {
      clear();
    }

    public SCLiveDistrictRankInfo clear() {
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

    /**
     * Skips every field until tag 0, or until an end-group tag makes parseUnknownField return
     * false.
     */
    @Override
    public SCLiveDistrictRankInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static SCLiveDistrictRankInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCLiveDistrictRankInfo(), data);
    }
  }

  /**
   * An empty message: everything read is skipped, and nothing is written.
   */
  public static final class SCLiveDistrictRankClosed extends MessageNano {

    public SCLiveDistrictRankClosed() {
      clear();
    }

    public SCLiveDistrictRankClosed clear() {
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
    public SCLiveDistrictRankClosed mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Malformed bytes throw InvalidProtocolBufferNanoException. Otherwise the result is empty.
     */
    public static SCLiveDistrictRankClosed parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCLiveDistrictRankClosed(), data);
    }
  }

  /**
   * No fields are known. Any input parses to an empty message, and it writes zero bytes.
   */
  public static final class SCCurrentRedPackFeed extends MessageNano {

    public SCCurrentRedPackFeed() {
      clear();
    }

    public SCCurrentRedPackFeed clear() {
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

    /**
     * Every tag except 0 is skipped as unknown.
     */
    @Override
    public SCCurrentRedPackFeed mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static SCCurrentRedPackFeed parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCCurrentRedPackFeed(), data);
    }
  }

  /**
   * An empty message: fields received are skipped, and its serialized size is 0.
   */
  public static final class SCCurrentArrowRedPackFeed extends MessageNano {

    public SCCurrentArrowRedPackFeed() {
      clear();
    }

    public SCCurrentArrowRedPackFeed clear() {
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
    public SCCurrentArrowRedPackFeed mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Malformed bytes throw InvalidProtocolBufferNanoException.
     */
    public static SCCurrentArrowRedPackFeed parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCCurrentArrowRedPackFeed(), data);
    }
  }

  /**
   * No fields are known: any input parses to an empty message, and it writes nothing.
   */
  public static final class SCLiveChatReady extends MessageNano {

    public SCLiveChatReady() {
      clear();
    }

    public SCLiveChatReady clear() {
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
    public SCLiveChatReady mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Well-formed bytes always give an empty message.
     */
    public static SCLiveChatReady parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCLiveChatReady(), data);
    }
  }

  /**
   * An empty message: every field is skipped on read, and zero bytes are written.
   */
  public static final class SCLiveChatEnded extends MessageNano {

    public SCLiveChatEnded() {
      clear();
    }

    public SCLiveChatEnded clear() {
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

    /**
     * Reads until tag 0. An end-group tag also ends the message.
     */
    @Override
    public SCLiveChatEnded mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static SCLiveChatEnded parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCLiveChatEnded(), data);
    }
  }

  /**
   * No fields are known. Any input parses to an empty message, and its size is 0.
   */
  public static final class SCLiveChatCall extends MessageNano {

    public SCLiveChatCall() {
      clear();
    }

    public SCLiveChatCall clear() {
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
    public SCLiveChatCall mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Malformed bytes throw InvalidProtocolBufferNanoException.
     */
    public static SCLiveChatCall parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCLiveChatCall(), data);
    }
  }

  /**
   * An empty message: everything read is skipped, and it writes zero bytes.
   */
  public static final class SCLiveChatCallAccepted extends MessageNano {

    public SCLiveChatCallAccepted() {
      clear();
    }

    public SCLiveChatCallAccepted clear() {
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

    /**
     * Skips every field until tag 0, or until an end-group tag makes parseUnknownField return
     * false.
     */
    @Override
    public SCLiveChatCallAccepted mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static SCLiveChatCallAccepted parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCLiveChatCallAccepted(), data);
    }
  }

  /**
   * No fields are known: any input parses to an empty message, and it writes nothing.
   */
  public static final class SCLiveChatCallRejected extends MessageNano {

    public SCLiveChatCallRejected() {
      clear();
    }

    public SCLiveChatCallRejected clear() {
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
    public SCLiveChatCallRejected mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Well-formed input gives an empty message. Malformed input throws.
     */
    public static SCLiveChatCallRejected parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCLiveChatCallRejected(), data);
    }
  }

  /**
   * An empty message: fields received are skipped, and zero bytes are written.
   */
  public static final class SCLiveChatGuestEndCall extends MessageNano {

    public SCLiveChatGuestEndCall() {
      clear();
    }

    public SCLiveChatGuestEndCall clear() {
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

    /**
     * Every tag except 0 goes to parseUnknownField and is skipped.
     */
    @Override
    public SCLiveChatGuestEndCall mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static SCLiveChatGuestEndCall parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCLiveChatGuestEndCall(), data);
    }
  }

  /**
   * No fields are known. Any input parses to an empty message, and its size is 0.
   */
  public static final class SCSuspectedViolation extends MessageNano {

    public SCSuspectedViolation() {
      clear();
    }

    public SCSuspectedViolation clear() {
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
    public SCSuspectedViolation mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Malformed bytes throw InvalidProtocolBufferNanoException.
     */
    public static SCSuspectedViolation parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCSuspectedViolation(), data);
    }
  }

  /**
   * An empty message: every field is skipped on read, and it writes zero bytes.
   */
  public static final class SCVoipSignal extends MessageNano {

    public SCVoipSignal() {
      clear();
    }

    public SCVoipSignal clear() {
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

    /**
     * Reads until tag 0. An end-group tag also ends the message.
     */
    @Override
    public SCVoipSignal mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static SCVoipSignal parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCVoipSignal(), data);
    }
  }

  /**
   * No fields are known: any input parses to an empty message, and it writes nothing.
   */
  public static final class SCLiveWatchingList extends MessageNano {

    public SCLiveWatchingList() {
      clear();
    }

    public SCLiveWatchingList clear() {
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
    public SCLiveWatchingList mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Well-formed bytes always give an empty message.
     */
    public static SCLiveWatchingList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCLiveWatchingList(), data);
    }
  }

  /**
   * An empty message: everything read is skipped, and nothing is written.
   */
  public static final class SCAssistantStatus extends MessageNano {

    public SCAssistantStatus() {
      clear();
    }

    public SCAssistantStatus clear() {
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

    /**
     * Skips every field until tag 0, or until an end-group tag makes parseUnknownField return
     * false.
     */
    @Override
    public SCAssistantStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static SCAssistantStatus parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCAssistantStatus(), data);
    }
  }

  /**
   * No fields are known. Any input parses to an empty message, and it writes zero bytes.
   */
  public static final class SCLiveStreamAddToMusicStation extends MessageNano {

    public SCLiveStreamAddToMusicStation() {
      clear();
    }

    public SCLiveStreamAddToMusicStation clear() {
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
    public SCLiveStreamAddToMusicStation mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Malformed bytes throw InvalidProtocolBufferNanoException.
     */
    public static SCLiveStreamAddToMusicStation parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCLiveStreamAddToMusicStation(), data);
    }
  }

  /**
   * An empty message: fields received are skipped, and its serialized size is 0.
   */
  public static final class SCLiveStreamRemoveFromMusicStation extends MessageNano {

    public SCLiveStreamRemoveFromMusicStation() {
      clear();
    }

    public SCLiveStreamRemoveFromMusicStation clear() {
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

    /**
     * Every tag except 0 is skipped as unknown.
     */
    @Override
    public SCLiveStreamRemoveFromMusicStation mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static SCLiveStreamRemoveFromMusicStation parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCLiveStreamRemoveFromMusicStation(), data);
    }
  }

  /**
   * No fields are known: any input parses to an empty message, and it writes nothing.
   */
  public static final class SCRenderingMagicFaceEnable extends MessageNano {

    public SCRenderingMagicFaceEnable() {
      clear();
    }

    public SCRenderingMagicFaceEnable clear() {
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
    public SCRenderingMagicFaceEnable mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Malformed bytes throw InvalidProtocolBufferNanoException. Otherwise the result is empty.
     */
    public static SCRenderingMagicFaceEnable parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCRenderingMagicFaceEnable(), data);
    }
  }

  /**
   * An empty message: every field is skipped on read, and zero bytes are written.
   */
  public static final class SCRenderingMagicFaceDisable extends MessageNano {

    public SCRenderingMagicFaceDisable() {
      clear();
    }

    public SCRenderingMagicFaceDisable clear() {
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

    /**
     * Reads until tag 0. An end-group tag also ends the message.
     */
    @Override
    public SCRenderingMagicFaceDisable mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static SCRenderingMagicFaceDisable parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCRenderingMagicFaceDisable(), data);
    }
  }

  /**
   * No fields are known. Any input parses to an empty message, and its size is 0.
   */
  public static final class SCPipStarted extends MessageNano {

    public SCPipStarted() {
      clear();
    }

    public SCPipStarted clear() {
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
    public SCPipStarted mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Well-formed input gives an empty message. Malformed input throws.
     */
    public static SCPipStarted parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCPipStarted(), data);
    }
  }

  /**
   * An empty message: everything read is skipped, and it writes zero bytes.
   */
  public static final class SCPipEnded extends MessageNano {

    public SCPipEnded() {
      clear();
    }

    public SCPipEnded clear() {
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

    /**
     * Skips every field until tag 0, or until an end-group tag makes parseUnknownField return
     * false.
     */
    @Override
    public SCPipEnded mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Malformed bytes throw InvalidProtocolBufferNanoException.
     */
    public static SCPipEnded parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCPipEnded(), data);
    }
  }
}
