/*
 * Bundles a request_id string, optional App and Device messages and an ordered list of Position
 * entries, and encodes or decodes them as proto3 fields 1 to 4. The adapter hands each nested
 * value to App.ADAPTER, Device.ADAPTER or Position.ADAPTER, so sizing, encoding and redaction
 * recurse into those types. A decoded request is assembled in a Builder and passed to the
 * constructor, which rejects a null request_id. Unknown tags are carried along and written after
 * the known fields.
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

public final class SspRequest extends Message<SspRequest, SspRequest.Builder> {
  public static final ProtoAdapter<SspRequest> ADAPTER = new SspRequestAdapter();

  @WireField(
      tag = 1,
      label = WireField.Label.OMIT_IDENTITY,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "requestId"
  )
  public final String request_id;

  @WireField(
      tag = 2,
      label = WireField.Label.OMIT_IDENTITY,
      adapter = "com.tencent.protocol.sspservice.App#ADAPTER"
  )
  public final App app;

  @WireField(
      tag = 3,
      label = WireField.Label.OMIT_IDENTITY,
      adapter = "com.tencent.protocol.sspservice.Device#ADAPTER"
  )
  public final Device device;

  @WireField(
      tag = 4,
      label = WireField.Label.REPEATED,
      adapter = "com.tencent.protocol.sspservice.Position#ADAPTER"
  )
  public final List<Position> position;

  public SspRequest(String request_id, App app, Device device, List<Position> position) {
    this(request_id, app, device, position, ByteString.EMPTY);
  }

  /**
   * request_id must be non-null, otherwise an IllegalArgumentException is thrown. app and device
   * may be null, meaning the field is absent.
   */
  public SspRequest(String request_id, App app, Device device, List<Position> position, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (request_id == null) {
      throw new IllegalArgumentException("request_id == null");
    }
    this.request_id = request_id;
    this.app = app;
    this.device = device;
    this.position = Internal.immutableCopyOf("position", position);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.requestId = request_id;
    builder.app = app;
    builder.device = device;
    // The Builder receives its own mutable list, so adding Positions to builder.position affects
    // only the next build(), not this instance.
    builder.position = Internal.copyOf(position);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SspRequest)) return false;
    SspRequest o = (SspRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(request_id, o.request_id)
        && Internal.equals(app, o.app)
        && Internal.equals(device, o.device)
        && position.equals(o.position);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (request_id != null ? request_id.hashCode() : 0);
      result = result * 37 + (app != null ? app.hashCode() : 0);
      result = result * 37 + (device != null ? device.hashCode() : 0);
      result = result * 37 + position.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (request_id != null) builder.append(", request_id=").append(Internal.sanitize(request_id));
    if (app != null) builder.append(", app=").append(app);
    if (device != null) builder.append(", device=").append(device);
    if (!position.isEmpty()) builder.append(", position=").append(position);
    return builder.replace(0, 2, "SspRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SspRequest, Builder> {
    public String requestId;

    public App app;

    public Device device;

    /**
     * There is no setter for this list; decode and callers add Position entries to it directly.
     */
    public List<Position> position;

    /**
     * app and device stay null until set. An untouched Builder therefore builds a request with an
     * empty request_id, no App, no Device and no positions, which encodes to zero bytes apart from
     * any unknown fields.
     */
    public Builder() {
      requestId = "";
      position = Internal.newMutableList();
    }

    public Builder setRequestId(String requestId) {
      this.requestId = requestId;
      return this;
    }

    public Builder setApp(App app) {
      this.app = app;
      return this;
    }

    public Builder setDevice(Device device) {
      this.device = device;
      return this;
    }

    @Override
    public SspRequest build() {
      return new SspRequest(requestId, app, device, position, super.buildUnknownFields());
    }
  }

  private static final class SspRequestAdapter extends ProtoAdapter<SspRequest> {
    public SspRequestAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SspRequest.class, "type.googleapis.com/com.tencent.protocol.sspservice.SspRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(SspRequest value) {
      int size = 0;
      // An empty request_id is skipped: "abc" costs 5 bytes (key, length, three characters), ""
      // costs nothing. app and device are tested against null only, so an App whose own fields are
      // all defaults is still written once it is set.
      if (!Objects.equals(value.request_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.request_id);
      if (!Objects.equals(value.app, null)) size += App.ADAPTER.encodedSizeWithTag(2, value.app);
      if (!Objects.equals(value.device, null)) size += Device.ADAPTER.encodedSizeWithTag(3, value.device);
      size += Position.ADAPTER.asRepeated().encodedSizeWithTag(4, value.position);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, SspRequest value) throws IOException {
      if (!Objects.equals(value.request_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.request_id);
      if (!Objects.equals(value.app, null)) App.ADAPTER.encodeWithTag(writer, 2, value.app);
      if (!Objects.equals(value.device, null)) Device.ADAPTER.encodeWithTag(writer, 3, value.device);
      // Writes one tag-4 record per Position, each with its own length prefix. An empty list
      // writes nothing.
      Position.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.position);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SspRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setRequestId(ProtoAdapter.STRING.decode(reader)); break;
          // A second tag-2 record replaces the App read earlier instead of merging with it; tag 3
          // and Device behave the same way.
          case 2: builder.setApp(App.ADAPTER.decode(reader)); break;
          case 3: builder.setDevice(Device.ADAPTER.decode(reader)); break;
          case 4: builder.position.add(Position.ADAPTER.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public SspRequest redact(SspRequest value) {
      Builder builder = value.newBuilder();
      // The nested messages are redacted only when present, and each Position is replaced by its
      // redacted form. request_id passes through unchanged, and unknown fields are dropped before
      // the rebuild.
      if (builder.app != null) builder.app = App.ADAPTER.redact(builder.app);
      if (builder.device != null) builder.device = Device.ADAPTER.redact(builder.device);
      Internal.redactElements(builder.position, Position.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
