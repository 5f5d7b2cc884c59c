/*
 * Holds one result entry and converts it to and from proto3 wire bytes through the nested adapter:
 * a long pos_id, an int code, an err_msg string and an ordered list of Ad messages. The adapter
 * hands each Ad element to Ad.ADAPTER. Decoding fills a Builder field by field and finishes with
 * build(), so a decoded instance passes the same constructor check as one built by hand. Instances
 * are read-only; newBuilder() puts the values back into a mutable Builder for edits. Tags the
 * adapter does not recognise are kept as unknownFields and written back out after the known
 * fields.
 */
package com.tencent.protocol.sspservice;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okio.ByteString;

public final class PosAd extends Message<PosAd, PosAd.Builder> {
  /**
   * Passed to the superclass in every constructor call; sizing, encoding, decoding and redaction
   * for this type all go through this one instance.
   */
  public static final ProtoAdapter<PosAd> ADAPTER = new PosAdAdapter();

  @WireField(
      tag = 1,
      label = WireField.Label.OMIT_IDENTITY,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      jsonName = "posId"
  )
  public final long pos_id;

  @WireField(
      tag = 2,
      label = WireField.Label.OMIT_IDENTITY,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final int code;

  @WireField(
      tag = 3,
      label = WireField.Label.OMIT_IDENTITY,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "errMsg"
  )
  public final String err_msg;

  /**
   * Each Ad is written as its own tag-4 record, and decode appends them in the order they arrive,
   * so list order survives a round trip.
   */
  @WireField(
      tag = 4,
      label = WireField.Label.REPEATED,
      adapter = "com.tencent.protocol.sspservice.Ad#ADAPTER"
  )
  public final List<Ad> ad;

  public PosAd(long pos_id, int code, String err_msg, List<Ad> ad) {
    this(pos_id, code, err_msg, ad, ByteString.EMPTY);
  }

  /**
   * err_msg must be non-null or an IllegalArgumentException is thrown, so a Builder whose errMsg
   * was set to null fails here at build(). pos_id and code accept any value; zero is the same as
   * absent once encoded.
   */
  public PosAd(long pos_id, int code, String err_msg, List<Ad> ad, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.pos_id = pos_id;
    this.code = code;
    if (err_msg == null) {
      throw new IllegalArgumentException("err_msg == null");
    }
    this.err_msg = err_msg;
    this.ad = Internal.immutableCopyOf("ad", ad);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.posId = pos_id;
    builder.code = code;
    builder.errMsg = err_msg;
    builder.ad = Internal.copyOf(ad);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PosAd)) return false;
    PosAd o = (PosAd) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(pos_id, o.pos_id)
        && Internal.equals(code, o.code)
        && Internal.equals(err_msg, o.err_msg)
        && ad.equals(o.ad);
  }

  @Override
  public int hashCode() {
    // The inherited cache treats 0 as "not computed", so a message whose hash really is 0 is
    // recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Long.hashCode(pos_id);
      result = result * 37 + Integer.hashCode(code);
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      result = result * 37 + ad.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", pos_id=").append(pos_id);
    builder.append(", code=").append(code);
    if (err_msg != null) builder.append(", err_msg=").append(Internal.sanitize(err_msg));
    if (!ad.isEmpty()) builder.append(", ad=").append(ad);
    // The first field is also written with a leading ", ", and replace swaps those two characters
    // for the type prefix: pos_id=5 and code=7 give text starting "PosAd{pos_id=5, code=7,
    // err_msg=". The ad part is left out when the list is empty.
    return builder.replace(0, 2, "PosAd{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PosAd, Builder> {
    public long posId;

    public int code;

    public String errMsg;

    /**
     * The Builder has no setter for this list; decode and callers add to it directly before
     * build().
     */
    public List<Ad> ad;

    public Builder() {
      posId = 0L;
      code = 0;
      errMsg = "";
      ad = Internal.newMutableList();
    }

    public Builder setPosId(long posId) {
      this.posId = posId;
      return this;
    }

    public Builder setCode(int code) {
      this.code = code;
      return this;
    }

    public Builder setErrMsg(String errMsg) {
      this.errMsg = errMsg;
      return this;
    }

    @Override
    public PosAd build() {
      return new PosAd(posId, code, errMsg, ad, super.buildUnknownFields());
    }
  }

  private static final class PosAdAdapter extends ProtoAdapter<PosAd> {
    public PosAdAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PosAd.class, "type.googleapis.com/com.tencent.protocol.sspservice.PosAd", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(PosAd value) {
      int size = 0;
      // These conditions must match encode exactly, or the length prefix written for an enclosing
      // message would disagree with the bytes emitted. For example, pos_id=300 costs one key byte
      // plus a two-byte varint, 3 bytes in all. code=-1 costs 11 bytes, because a negative INT32
      // is sign-extended to a ten-byte varint.
      if (!Objects.equals(value.pos_id, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.pos_id);
      if (!Objects.equals(value.code, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.code);
      if (!Objects.equals(value.err_msg, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.err_msg);
      size += Ad.ADAPTER.asRepeated().encodedSizeWithTag(4, value.ad);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, PosAd value) throws IOException {
      if (!Objects.equals(value.pos_id, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.pos_id);
      if (!Objects.equals(value.code, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.code);
      if (!Objects.equals(value.err_msg, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.err_msg);
      Ad.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.ad);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PosAd decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. A repeated scalar tag overwrites
      // the earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setPosId(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.setCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.setErrMsg(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.ad.add(Ad.ADAPTER.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      // Must receive the token from beginMessage once the loop ends; it closes the message and
      // returns the fields that readUnknownField skipped.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public PosAd redact(PosAd value) {
      Builder builder = value.newBuilder();
      // pos_id, code and err_msg pass through unchanged, each Ad is replaced by its redacted form,
      // and unknown fields are dropped on the next line.
      Internal.redactElements(builder.ad, Ad.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
