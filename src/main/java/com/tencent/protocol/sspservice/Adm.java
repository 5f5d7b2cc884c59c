/*
 * Immutable protocol-buffer message for the Wire runtime, carrying one int64 and five string
 * fields under tags 1 to 6. Following proto3 rules, 0 and the empty string are the defaults.
 * encode and encodedSize skip a field that holds its default, and decode starts from an AdmBuilder
 * already filled with those defaults, so a tag missing from the input leaves its field at the
 * default. The constructor refuses null strings, so "" rather than null is how a field says it is
 * unset. Unknown tags survive a decode and encode round trip through unknownFields, and jsonName
 * gives each field a camelCase key for JSON.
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

public final class Adm extends Message<Adm, Adm.AdmBuilder> {
  public static final ProtoAdapter<Adm> ADAPTER = new AdmAdapter();

  /**
   * Stored as a primitive, so it is never null; 0 doubles as "not set" and is not written to the
   * wire.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long template;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "creativeContent"
  )
  public final String creative_content;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "landingPage"
  )
  public final String landing_page;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "deepLinkUrl"
  )
  public final String deep_link_url;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "downloadUrl"
  )
  public final String download_url;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "apkMd5"
  )
  public final String apk_md5;

  /**
   * Convenience constructor with no unknown fields; a null string argument still throws from the
   * full constructor.
   */
  public Adm(long template, String creative_content, String landing_page, String deep_link_url,
      String download_url, String apk_md5) {
    this(template, creative_content, landing_page, deep_link_url, download_url, apk_md5, ByteString.EMPTY);
  }

  public Adm(long template, String creative_content, String landing_page, String deep_link_url,
      String download_url, String apk_md5, ByteString unknownFields) {
    // Strings are checked in parameter order, and the first null one raises
    // IllegalArgumentException naming it; for example, new Adm(1L, "", null, null, "", "") reports
    // landing_page.
    super(ADAPTER, unknownFields);
    this.template = template;
    if (creative_content == null) {
      throw new IllegalArgumentException("creative_content == null");
    }
    this.creative_content = creative_content;
    if (landing_page == null) {
      throw new IllegalArgumentException("landing_page == null");
    }
    this.landing_page = landing_page;
    if (deep_link_url == null) {
      throw new IllegalArgumentException("deep_link_url == null");
    }
    this.deep_link_url = deep_link_url;
    if (download_url == null) {
      throw new IllegalArgumentException("download_url == null");
    }
    this.download_url = download_url;
    if (apk_md5 == null) {
      throw new IllegalArgumentException("apk_md5 == null");
    }
    this.apk_md5 = apk_md5;
  }

  @Override
  public AdmBuilder newBuilder() {
    AdmBuilder builder = new AdmBuilder();
    // Builder fields use camelCase names while the message keeps the underscore names; all six are
    // copied so that build() on the result gives an equal Adm.
    builder.template = template;
    builder.creativeContent = creative_content;
    builder.landingPage = landing_page;
    builder.deepLinkUrl = deep_link_url;
    builder.downloadUrl = download_url;
    builder.apkMd5 = apk_md5;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Adm)) return false;
    Adm o = (Adm) other;
    // Unknown fields take part in equality, so an Adm decoded with extra tags differs from one
    // built with the same six values.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(template, o.template)
        && Internal.equals(creative_content, o.creative_content)
        && Internal.equals(landing_page, o.landing_page)
        && Internal.equals(deep_link_url, o.deep_link_url)
        && Internal.equals(download_url, o.download_url)
        && Internal.equals(apk_md5, o.apk_md5);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not yet computed, so a hash that truly
    // comes out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Long.hashCode folds the 64-bit template into an int as (int)(template ^ (template >>>
      // 32)).
      result = result * 37 + Long.hashCode(template);
      result = result * 37 + (creative_content != null ? creative_content.hashCode() : 0);
      result = result * 37 + (landing_page != null ? landing_page.hashCode() : 0);
      result = result * 37 + (deep_link_url != null ? deep_link_url.hashCode() : 0);
      result = result * 37 + (download_url != null ? download_url.hashCode() : 0);
      result = result * 37 + (apk_md5 != null ? apk_md5.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // template is always appended, so the builder is never empty and replace(0, 2) always swaps
    // the leading ", " for "Adm{"; for example, template 5 with all strings empty gives
    // "Adm{template=5, creative_content=, landing_page=, deep_link_url=, download_url=,
    // apk_md5=}".
    builder.append(", template=").append(template);
    if (creative_content != null) builder.append(", creative_content=").append(Internal.sanitize(creative_content));
    if (landing_page != null) builder.append(", landing_page=").append(Internal.sanitize(landing_page));
    if (deep_link_url != null) builder.append(", deep_link_url=").append(Internal.sanitize(deep_link_url));
    if (download_url != null) builder.append(", download_url=").append(Internal.sanitize(download_url));
    if (apk_md5 != null) builder.append(", apk_md5=").append(Internal.sanitize(apk_md5));
    return builder.replace(0, 2, "Adm{").append('}').toString();
  }

  public static final class AdmBuilder extends Message.Builder<Adm, AdmBuilder> {
    public long template;

    public String creativeContent;

    public String landingPage;

    public String deepLinkUrl;

    public String downloadUrl;

    public String apkMd5;

    /**
     * Starting every field at its proto3 default means that both decode and a fresh builder
     * produce a valid Adm even when no setter is called; only passing null to a setter makes
     * build() throw.
     */
    public AdmBuilder() {
      this.template = 0L;
      this.creativeContent = "";
      this.landingPage = "";
      this.deepLinkUrl = "";
      this.downloadUrl = "";
      this.apkMd5 = "";
    }

    public AdmBuilder setTemplate(long template) {
      this.template = template;
      return this;
    }

    /**
     * Accepts null without checking; a null is rejected only when build() runs the constructor.
     */
    public AdmBuilder setCreativeContent(String creativeContent) {
      this.creativeContent = creativeContent;
      return this;
    }

    public AdmBuilder setLandingPage(String landingPage) {
      this.landingPage = landingPage;
      return this;
    }

    public AdmBuilder setDeepLinkUrl(String deepLinkUrl) {
      this.deepLinkUrl = deepLinkUrl;
      return this;
    }

    public AdmBuilder setDownloadUrl(String downloadUrl) {
      this.downloadUrl = downloadUrl;
      return this;
    }

    public AdmBuilder setApkMd5(String apkMd5) {
      this.apkMd5 = apkMd5;
      return this;
    }

    @Override
    public Adm build() {
      // Unknown fields gathered through addUnknownFields are attached here; this throws
      // IllegalArgumentException if any string field is null.
      return new Adm(template, creativeContent, landingPage, deepLinkUrl, downloadUrl, apkMd5, super.buildUnknownFields());
    }
  }

  private static final class AdmAdapter extends ProtoAdapter<Adm> {
    public AdmAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Adm.class, "type.googleapis.com/com.tencent.protocol.sspservice.Adm", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(Adm value) {
      int size = 0;
      // Objects.equals boxes the long, so this acts as a template != 0 test, and encode uses the
      // same conditions so the size matches the bytes written; for example, template 0 with all
      // five strings "" and no unknown fields gives size 0, and encode writes nothing.
      if (!Objects.equals(value.template, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.template);
      if (!Objects.equals(value.creative_content, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.creative_content);
      if (!Objects.equals(value.landing_page, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.landing_page);
      if (!Objects.equals(value.deep_link_url, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.deep_link_url);
      if (!Objects.equals(value.download_url, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.download_url);
      if (!Objects.equals(value.apk_md5, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.apk_md5);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, Adm value) throws IOException {
      if (!Objects.equals(value.template, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.template);
      if (!Objects.equals(value.creative_content, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.creative_content);
      if (!Objects.equals(value.landing_page, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.landing_page);
      if (!Objects.equals(value.deep_link_url, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.deep_link_url);
      if (!Objects.equals(value.download_url, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.download_url);
      if (!Objects.equals(value.apk_md5, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.apk_md5);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Adm decode(ProtoReader reader) throws IOException {
      AdmBuilder builder = new AdmBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message; a repeated tag calls its setter again, so
      // the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setTemplate(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.setCreativeContent(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setLandingPage(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.setDeepLinkUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.setDownloadUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.setApkMd5(ProtoAdapter.STRING.decode(reader)); break;
          // Unknown tags are buffered by the reader and handed back by
          // endMessageAndGetUnknownFields, so re-encoding keeps them.
          default: reader.readUnknownField(tag);
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public Adm redact(Adm value) {
      // No field of Adm is redacted; the copy differs from the input only in having its unknown
      // fields dropped.
      AdmBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
