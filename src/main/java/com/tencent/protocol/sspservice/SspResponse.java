/*
 * Immutable proto3 message for an SSP response that carries a result code, an error message, a
 * request id and a list of PosAd entries, with Wire's binary encoding. Callers build an instance
 * with Builder, or get one from ADAPTER.decode, and can copy it back into a Builder with
 * newBuilder to edit. ProtoAdapter_SspResponse writes fields 1 to 4 in tag order and leaves out
 * zero or empty scalars. Decoding collects fields into a fresh Builder and keeps unknown tags, so
 * encoding again writes them back out.
 */
package com.tencent.protocol.sspservice;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okio.ByteString;

public final class SspResponse extends Message<SspResponse, SspResponse.Builder> {
  /**
   * Entry point for encoding, decoding and redaction; the PosAd tag-4 field delegates to
   * PosAd.ADAPTER in the same way.
   */
  public static final ProtoAdapter<SspResponse> ADAPTER = new ProtoAdapter_SspResponse();

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "errMsg"
  )
  public final String err_msg;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "requestId"
  )
  public final String request_id;

  @WireField(
      tag = 4,
      adapter = "com.tencent.protocol.sspservice.PosAd#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "posAd"
  )
  public final List<PosAd> pos_ad;

  public SspResponse(int code, String err_msg, String request_id, List<PosAd> pos_ad) {
    // Messages built this way carry no unknown fields.
    this(code, err_msg, request_id, pos_ad, ByteString.EMPTY);
  }

  public SspResponse(int code, String err_msg, String request_id, List<PosAd> pos_ad,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.code = code;
    // Nulls are rejected rather than stored, so the strings are never null once built; the
    // Builder's defaults are "" for this reason, and setErrMsg(null) followed by build() throws
    // here.
    if (err_msg == null) {
      throw new IllegalArgumentException("err_msg == null");
    }
    this.err_msg = err_msg;
    if (request_id == null) {
      throw new IllegalArgumentException("request_id == null");
    }
    this.request_id = request_id;
    // Stores an immutable copy, so later edits to a Builder's list cannot change this message.
    this.pos_ad = Internal.immutableCopyOf("pos_ad", pos_ad);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.code = code;
    builder.err_msg = err_msg;
    builder.request_id = request_id;
    // The list is copied back into a mutable list so that the Builder can add to it without
    // touching this message.
    builder.pos_ad = Internal.copyOf(pos_ad);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SspResponse)) return false;
    SspResponse o = (SspResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(code, o.code)
        && Internal.equals(err_msg, o.err_msg)
        && Internal.equals(request_id, o.request_id)
        && pos_ad.equals(o.pos_ad);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed; a
    // message whose hash really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Integer.hashCode(code);
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      result = result * 37 + (request_id != null ? request_id.hashCode() : 0);
      result = result * 37 + pos_ad.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", "; the final replace swaps the first two characters for the prefix,
    // so code=5 and err_msg "x" give "SspResponse{code=5, err_msg=x}".
    builder.append(", code=").append(code);
    if (err_msg != null) builder.append(", err_msg=").append(Internal.sanitize(err_msg));
    if (request_id != null) builder.append(", request_id=").append(Internal.sanitize(request_id));
    if (!pos_ad.isEmpty()) builder.append(", pos_ad=").append(pos_ad);
    return builder.replace(0, 2, "SspResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SspResponse, Builder> {
    public int code;

    public String err_msg;

    public String request_id;

    public List<PosAd> pos_ad;

    /**
     * Defaults match proto3 identity values, so a field never set is treated the same as one that
     * was omitted on the wire.
     */
    public Builder() {
      code = 0;
      err_msg = "";
      request_id = "";
      pos_ad = Internal.newMutableList();
    }

    public Builder setCode(int code) {
      this.code = code;
      return this;
    }

    public Builder setRequestId(String request_id) {
      this.request_id = request_id;
      return this;
    }

    public Builder setErrMsg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    @Override
    public SspResponse build() {
      return new SspResponse(code, err_msg, request_id, pos_ad, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SspResponse extends ProtoAdapter<SspResponse> {
    ProtoAdapter_SspResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SspResponse.class, "type.googleapis.com/com.tencent.protocol.sspservice.SspResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(SspResponse value) {
      // Must use the same omit conditions as encode. For example, code=150 costs 3 bytes (1 tag
      // byte plus a 2-byte varint), code=0 costs nothing, and a negative code costs 11 bytes.
      return (Objects.equals(value.code, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(1, value.code))
          + (Objects.equals(value.err_msg, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg))
          + (Objects.equals(value.request_id, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.request_id))
          + PosAd.ADAPTER.asRepeated().encodedSizeWithTag(4, value.pos_ad)
          + value.unknownFields().size();
    }

    @Override
    public void encode(com.squareup.wire.ProtoWriter writer, SspResponse value) throws IOException {
      if (!Objects.equals(value.code, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
      if (!Objects.equals(value.err_msg, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
      if (!Objects.equals(value.request_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.request_id);
      // Each PosAd is written as its own tag-4 entry after the scalars, and unknown fields follow
      // last.
      PosAd.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.pos_ad);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SspResponse decode(com.squareup.wire.ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A repeated scalar tag overwrites the
      // earlier value, while each tag-4 entry appends a PosAd in wire order.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.code = ProtoAdapter.INT32.decode(reader); break;
          case 2: builder.err_msg = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.request_id = ProtoAdapter.STRING.decode(reader); break;
          case 4: builder.pos_ad.add(PosAd.ADAPTER.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public SspResponse redact(SspResponse value) {
      Builder builder = value.newBuilder();
      // Each PosAd is redacted through its own adapter and unknown fields are dropped; code,
      // err_msg and request_id are kept as they are.
      Internal.redactElements(builder.pos_ad, PosAd.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
