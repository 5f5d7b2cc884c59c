/*
 * Immutable protocol-buffer message for the Wire runtime, holding three optional nested messages:
 * Adm under tag 1, Tracking under tag 2 and VideoExt under tag 3. AdBuilder collects the fields
 * and build() creates an instance, while newBuilder copies an instance back into a builder for
 * edits. The static ADAPTER encodes, sizes, decodes and redacts it, and the @WireField tags must
 * match the numbers AdAdapter uses. Tags it does not recognise are read into unknownFields and
 * written back out on encode.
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
import java.util.Objects;

import okio.ByteString;

public final class Ad extends Message<Ad, Ad.AdBuilder> {
  public static final ProtoAdapter<Ad> ADAPTER = new AdAdapter();

  /**
   * For a message-typed field, OMIT_IDENTITY makes null the absent state: a null field is not
   * written, and a missing tag decodes to null.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.protocol.sspservice.Adm#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final Adm adm;

  @WireField(
      tag = 2,
      adapter = "com.tencent.protocol.sspservice.Tracking#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final Tracking tracking;

  @WireField(
      tag = 3,
      adapter = "com.tencent.protocol.sspservice.VideoExt#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final VideoExt videoExt;

  public Ad(Adm adm, Tracking tracking, VideoExt videoExt) {
    this(adm, tracking, videoExt, ByteString.EMPTY);
  }

  /**
   * Nested fields may be null; only the unknown-field bytes go to the superclass, which keeps them
   * for equals, hashCode and re-encoding.
   */
  public Ad(Adm adm, Tracking tracking, VideoExt videoExt, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.adm = adm;
    this.tracking = tracking;
    this.videoExt = videoExt;
  }

  @Override
  public AdBuilder newBuilder() {
    AdBuilder builder = new AdBuilder();
    builder.adm = adm;
    builder.tracking = tracking;
    builder.videoExt = videoExt;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Ad)) return false;
    Ad o = (Ad) other;
    // Unknown fields count toward equality, so two Ads with the same three fields but different
    // unparsed bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(adm, o.adm)
        && Internal.equals(tracking, o.tracking)
        && Internal.equals(videoExt, o.videoExt);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, and 0 means not yet computed, so a hash
    // that truly comes out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (adm != null ? adm.hashCode() : 0);
      result = result * 37 + (tracking != null ? tracking.hashCode() : 0);
      result = result * 37 + (videoExt != null ? videoExt.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (adm != null) builder.append(", adm=").append(adm);
    if (tracking != null) builder.append(", tracking=").append(tracking);
    if (videoExt != null) builder.append(", videoExt=").append(videoExt);
    // Each present field adds a ", name=" prefix, and the first two characters are then replaced
    // with "Ad{"; with all fields null the builder is empty, replace clamps its end to 0, and the
    // result is "Ad{}".
    return builder.replace(0, 2, "Ad{").append('}').toString();
  }

  public static final class AdBuilder extends Message.Builder<Ad, AdBuilder> {
    public Adm adm;

    public Tracking tracking;

    public VideoExt videoExt;

    public AdBuilder() {
    }

    public AdBuilder setAdm(Adm adm) {
      this.adm = adm;
      return this;
    }

    public AdBuilder setTracking(Tracking tracking) {
      this.tracking = tracking;
      return this;
    }

    public AdBuilder setVideoExt(VideoExt videoExt) {
      this.videoExt = videoExt;
      return this;
    }

    @Override
    public Ad build() {
      return new Ad(adm, tracking, videoExt, super.buildUnknownFields());
    }
  }

  private static final class AdAdapter extends ProtoAdapter<Ad> {
    public AdAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Ad.class, "type.googleapis.com/com.tencent.protocol.sspservice.Ad", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(Ad value) {
      int size = 0;
      // These checks must match encode exactly, because a length-delimited parent writes this size
      // as the prefix before the bytes encode produces.
      if (!Objects.equals(value.adm, null)) size += Adm.ADAPTER.encodedSizeWithTag(1, value.adm);
      if (!Objects.equals(value.tracking, null)) size += Tracking.ADAPTER.encodedSizeWithTag(2, value.tracking);
      if (!Objects.equals(value.videoExt, null)) size += VideoExt.ADAPTER.encodedSizeWithTag(3, value.videoExt);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, Ad value) throws IOException {
      if (!Objects.equals(value.adm, null)) Adm.ADAPTER.encodeWithTag(writer, 1, value.adm);
      if (!Objects.equals(value.tracking, null)) Tracking.ADAPTER.encodeWithTag(writer, 2, value.tracking);
      if (!Objects.equals(value.videoExt, null)) VideoExt.ADAPTER.encodeWithTag(writer, 3, value.videoExt);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Ad decode(ProtoReader reader) throws IOException {
      AdBuilder builder = new AdBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; a tag seen twice overwrites the
      // builder field, so the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setAdm(Adm.ADAPTER.decode(reader)); break;
          case 2: builder.setTracking(Tracking.ADAPTER.decode(reader)); break;
          case 3: builder.setVideoExt(VideoExt.ADAPTER.decode(reader)); break;
          // Unrecognized tags are buffered by the reader and collected below, so a decode followed
          // by an encode keeps them.
          default: reader.readUnknownField(tag);
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public Ad redact(Ad value) {
      // Nested messages are redacted through their own adapters, and unknown fields are dropped
      // from the copy.
      AdBuilder builder = value.newBuilder();
      if (builder.adm != null) builder.adm = Adm.ADAPTER.redact(builder.adm);
      if (builder.tracking != null) builder.tracking = Tracking.ADAPTER.redact(builder.tracking);
      if (builder.videoExt != null) builder.videoExt = VideoExt.ADAPTER.redact(builder.videoExt);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
