/*
 * Carries three numbers, a long pos_id and the ints ad_count and ad_reward_trigger, and serialises
 * them as proto3 fields 1, 2 and 3 through the nested adapter. Values are fixed at construction.
 * newBuilder() hands them back to a Builder, whose setters chain and whose build() creates a new
 * instance. Decoding reads tags into a Builder until the message ends, so any field absent from
 * the input keeps the Builder's zero default. Unrecognised tags survive a decode-then-encode round
 * trip as unknownFields.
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

public final class Position extends Message<Position, Position.Builder> {
  public static final ProtoAdapter<Position> ADAPTER = new PositionAdapter();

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
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      jsonName = "adCount"
  )
  public final int ad_count;

  @WireField(
      tag = 3,
      label = WireField.Label.OMIT_IDENTITY,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      jsonName = "adRewardTrigger"
  )
  public final int ad_reward_trigger;

  public Position(long pos_id, int ad_count, int ad_reward_trigger) {
    this(pos_id, ad_count, ad_reward_trigger, ByteString.EMPTY);
  }

  /**
   * Nothing is checked: any long or int, negatives included, is accepted, and a zero is
   * indistinguishable from an absent field after encoding.
   */
  public Position(long pos_id, int ad_count, int ad_reward_trigger, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.pos_id = pos_id;
    this.ad_count = ad_count;
    this.ad_reward_trigger = ad_reward_trigger;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.posId = pos_id;
    builder.adCount = ad_count;
    builder.adRewardTrigger = ad_reward_trigger;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Position)) return false;
    Position o = (Position) other;
    // unknownFields count toward equality, so two instances with the same three numbers are
    // unequal if only one was decoded from bytes carrying an extra tag.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(pos_id, o.pos_id)
        && Internal.equals(ad_count, o.ad_count)
        && Internal.equals(ad_reward_trigger, o.ad_reward_trigger);
  }

  @Override
  public int hashCode() {
    // Uses the cache inherited from the base message. When the computed hash is 0, the 0 is stored
    // as if nothing had been computed, so it is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Long.hashCode(pos_id);
      result = result * 37 + Integer.hashCode(ad_count);
      result = result * 37 + Integer.hashCode(ad_reward_trigger);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", pos_id=").append(pos_id);
    builder.append(", ad_count=").append(ad_count);
    builder.append(", ad_reward_trigger=").append(ad_reward_trigger);
    // All three fields are printed even when zero; a default instance gives "Position{pos_id=0,
    // ad_count=0, ad_reward_trigger=0}".
    return builder.replace(0, 2, "Position{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Position, Builder> {
    public long posId;

    public int adCount;

    public int adRewardTrigger;

    /**
     * These defaults match the proto3 identity values, so a field that decode never sees reads
     * back as 0.
     */
    public Builder() {
      posId = 0L;
      adCount = 0;
      adRewardTrigger = 0;
    }

    public Builder setPosId(long posId) {
      this.posId = posId;
      return this;
    }

    public Builder setAdCount(int adCount) {
      this.adCount = adCount;
      return this;
    }

    public Builder setAdRewardTrigger(int adRewardTrigger) {
      this.adRewardTrigger = adRewardTrigger;
      return this;
    }

    @Override
    public Position build() {
      return new Position(posId, adCount, adRewardTrigger, super.buildUnknownFields());
    }
  }

  private static final class PositionAdapter extends ProtoAdapter<Position> {
    public PositionAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Position.class, "type.googleapis.com/com.tencent.protocol.sspservice.Position", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(Position value) {
      int size = 0;
      // Must apply the same zero checks as encode so the size agrees with the bytes written. An
      // all-zero instance with no unknown fields sizes to 0 bytes. ad_count=1 alone sizes to 2
      // bytes, one key byte and one varint byte.
      if (!Objects.equals(value.pos_id, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.pos_id);
      if (!Objects.equals(value.ad_count, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.ad_count);
      if (!Objects.equals(value.ad_reward_trigger, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.ad_reward_trigger);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, Position value) throws IOException {
      if (!Objects.equals(value.pos_id, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.pos_id);
      if (!Objects.equals(value.ad_count, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.ad_count);
      if (!Objects.equals(value.ad_reward_trigger, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.ad_reward_trigger);
      // Unknown bytes are appended after the known fields, in the form they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Position decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag overwrites the earlier value, so the last occurrence wins. Unmatched tags
      // are skipped and collected for unknownFields.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setPosId(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.setAdCount(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.setAdRewardTrigger(ProtoAdapter.INT32.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public Position redact(Position value) {
      // No field here is annotated as redacted, so all three numbers pass through and only the
      // unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
