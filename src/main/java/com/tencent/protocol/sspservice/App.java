/*
 * Defines an immutable proto3 message that holds a numeric app id and three strings, together with
 * its builder and its binary adapter. Callers set values on AppBuilder. AppAdapter.decode also
 * fills an AppBuilder from the wire. In both cases build() passes the values through the
 * constructor, which rejects null strings. Encoding writes only the fields that differ from their
 * proto3 defaults, then appends the bytes of any tags the decoder did not recognise, so a decode
 * followed by an encode keeps those tags. The hash is cached after the first computation, which is
 * sound because every field is final.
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

public final class App extends Message<App, App.AppBuilder> {
  /**
   * Single adapter instance, passed to every App through super(...) and used for sizing, encoding,
   * decoding and redaction.
   */
  public static final ProtoAdapter<App> ADAPTER = new AppAdapter();

  /**
   * Proto3 identity values. The builder starts from these, and the adapter leaves out any field
   * equal to its default, so an App with app_id 0 and three empty strings encodes to its unknown
   * fields alone.
   */
  private static final Long DEFAULT_APP_ID = 0L;

  private static final String DEFAULT_APP_VER = "";

  private static final String DEFAULT_APP_PKG = "";

  private static final String DEFAULT_SDK_VER = "";

  /**
   * OMIT_IDENTITY marks proto3 implicit presence, so after a round trip an id of 0 cannot be told
   * apart from an absent one.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      jsonName = "appId",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long app_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "appVer",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String app_ver;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "appPkg",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String app_pkg;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "sdkVer",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String sdk_ver;

  /**
   * Builds an App with no unknown fields.
   */
  public App(long app_id, String app_ver, String app_pkg, String sdk_ver) {
    this(app_id, app_ver, app_pkg, sdk_ver, ByteString.EMPTY);
  }

  /**
   * Throws IllegalArgumentException on any null string, so every App holds non-null values. The
   * builder setters accept null, so that mistake only surfaces here, at build().
   */
  public App(long app_id, String app_ver, String app_pkg, String sdk_ver, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.app_id = app_id;
    if (app_ver == null) {
      throw new IllegalArgumentException("app_ver == null");
    }
    this.app_ver = app_ver;
    if (app_pkg == null) {
      throw new IllegalArgumentException("app_pkg == null");
    }
    this.app_pkg = app_pkg;
    if (sdk_ver == null) {
      throw new IllegalArgumentException("sdk_ver == null");
    }
    this.sdk_ver = sdk_ver;
  }

  /**
   * Copies each field and the unknown bytes, so newBuilder().build() yields an App equal to this
   * one.
   */
  @Override
  public AppBuilder newBuilder() {
    AppBuilder builder = new AppBuilder();
    builder.app_id = app_id;
    builder.app_ver = app_ver;
    builder.app_pkg = app_pkg;
    builder.sdk_ver = sdk_ver;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields take part in equality: two Apps with the same known values but different
   * retained unknown tags are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof App)) return false;
    App o = (App) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(app_id, o.app_id)
        && Internal.equals(app_ver, o.app_ver)
        && Internal.equals(app_pkg, o.app_pkg)
        && Internal.equals(sdk_ver, o.sdk_ver);
  }

  @Override
  public int hashCode() {
    // hashCode is a field inherited from Message, and 0 means not yet computed, so a hash that
    // really is 0 is worked out again on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Example: for app_id 5, Long.hashCode gives 5, so result becomes the unknown-fields hash
      // times 37 plus 5 before the strings are folded in.
      result = result * 37 + Long.hashCode(app_id);
      result = result * 37 + (app_ver != null ? app_ver.hashCode() : 0);
      result = result * 37 + (app_pkg != null ? app_pkg.hashCode() : 0);
      result = result * 37 + (sdk_ver != null ? sdk_ver.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // app_id is always appended first, so the text always starts with a comma and space, and
    // replace(0, 2, ...) swaps that separator for the class prefix.
    builder.append(", app_id=").append(app_id);
    if (app_ver != null) builder.append(", app_ver=").append(Internal.sanitize(app_ver));
    if (app_pkg != null) builder.append(", app_pkg=").append(Internal.sanitize(app_pkg));
    if (sdk_ver != null) builder.append(", sdk_ver=").append(Internal.sanitize(sdk_ver));
    return builder.replace(0, 2, "App{").append('}').toString();
  }

  /**
   * Mutable builder with public fields that start at the proto3 defaults. Each setter overwrites
   * its field and returns this for chaining.
   */
  public static final class AppBuilder extends Message.Builder<App, AppBuilder> {
    public long app_id;

    public String app_ver;

    public String app_pkg;

    public String sdk_ver;

    public AppBuilder() {
      this.app_id = DEFAULT_APP_ID;
      this.app_ver = DEFAULT_APP_VER;
      this.app_pkg = DEFAULT_APP_PKG;
      this.sdk_ver = DEFAULT_SDK_VER;
    }

    public AppBuilder setAppId(long app_id) {
      this.app_id = app_id;
      return this;
    }

    public AppBuilder setAppVer(String app_ver) {
      this.app_ver = app_ver;
      return this;
    }

    public AppBuilder setAppPkg(String app_pkg) {
      this.app_pkg = app_pkg;
      return this;
    }

    public AppBuilder setSdkVer(String sdk_ver) {
      this.sdk_ver = sdk_ver;
      return this;
    }

    @Override
    public App build() {
      // Carries the unknown fields gathered through addUnknownFields into the new message.
      return new App(app_id, app_ver, app_pkg, sdk_ver, buildUnknownFields());
    }
  }

  private static final class AppAdapter extends ProtoAdapter<App> {
    public AppAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, App.class, "type.googleapis.com/com.tencent.protocol.sspservice.App", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(App value) {
      // These conditions must match encode exactly. If they differed, the length prefix written
      // for an App nested in another message would not match the bytes that follow.
      int size = 0;
      if (!Objects.equals(value.app_id, DEFAULT_APP_ID)) size += INT64.encodedSizeWithTag(1, value.app_id);
      if (!Objects.equals(value.app_ver, DEFAULT_APP_VER)) size += STRING.encodedSizeWithTag(2, value.app_ver);
      if (!Objects.equals(value.app_pkg, DEFAULT_APP_PKG)) size += STRING.encodedSizeWithTag(3, value.app_pkg);
      if (!Objects.equals(value.sdk_ver, DEFAULT_SDK_VER)) size += STRING.encodedSizeWithTag(4, value.sdk_ver);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, App value) throws IOException {
      // Known fields go out in ascending tag order, then the retained unknown bytes are written
      // unchanged.
      if (!Objects.equals(value.app_id, DEFAULT_APP_ID)) INT64.encodeWithTag(writer, 1, value.app_id);
      if (!Objects.equals(value.app_ver, DEFAULT_APP_VER)) STRING.encodeWithTag(writer, 2, value.app_ver);
      if (!Objects.equals(value.app_pkg, DEFAULT_APP_PKG)) STRING.encodeWithTag(writer, 3, value.app_pkg);
      if (!Objects.equals(value.sdk_ver, DEFAULT_SDK_VER)) STRING.encodeWithTag(writer, 4, value.sdk_ver);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public App decode(ProtoReader reader) throws IOException {
      AppBuilder builder = new AppBuilder();
      // The token from beginMessage is needed by endMessageAndGetUnknownFields to close this
      // message and collect the unknown tags read in between.
      long token = reader.beginMessage();
      // Tags may arrive in any order. A repeated tag overwrites the earlier value through its
      // setter, and an unrecognised tag is set aside as an unknown field rather than failing the
      // decode.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setAppId(INT64.decode(reader)); break;
          case 2: builder.setAppVer(STRING.decode(reader)); break;
          case 3: builder.setAppPkg(STRING.decode(reader)); break;
          case 4: builder.setSdkVer(STRING.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public App redact(App value) {
      AppBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
