/*
 * Immutable proto3 message that holds six lists of tracking URL strings, one for each event kind
 * (impression, click, download, install, close and play), with Wire's binary encoding. Instances
 * come from Builder.build or from ADAPTER.decode, and newBuilder copies one back into mutable
 * lists for editing. ProtoAdapter_Tracking writes each list under its own tag, numbered 1 to 6,
 * with one entry per URL and then any unknown fields. Decoding appends each entry to the matching
 * Builder list and keeps unknown tags, so an encode and decode round trip keeps both the order of
 * the URLs and any fields this class does not know.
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

import okio.ByteString;

public final class Tracking extends Message<Tracking, Tracking.Builder> {
  public static final ProtoAdapter<Tracking> ADAPTER = new ProtoAdapter_Tracking();

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      jsonName = "impTrackUrls"
  )
  public final List<String> imp_track_urls;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      jsonName = "clickTrackUrls"
  )
  public final List<String> click_track_urls;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      jsonName = "downloadTrackUrls"
  )
  public final List<String> download_track_urls;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      jsonName = "installTrackUrls"
  )
  public final List<String> install_track_urls;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      jsonName = "closeTrackUrls"
  )
  public final List<String> close_track_urls;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      jsonName = "playTrackUrls"
  )
  public final List<String> play_track_urls;

  public Tracking(List<String> imp_track_urls, List<String> click_track_urls,
      List<String> download_track_urls, List<String> install_track_urls,
      List<String> close_track_urls, List<String> play_track_urls) {
    this(imp_track_urls, click_track_urls, download_track_urls, install_track_urls, close_track_urls, play_track_urls, ByteString.EMPTY);
  }

  public Tracking(List<String> imp_track_urls, List<String> click_track_urls,
      List<String> download_track_urls, List<String> install_track_urls,
      List<String> close_track_urls, List<String> play_track_urls, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Every list is stored as an immutable copy, so later edits to a Builder cannot reach this
    // message.
    this.imp_track_urls = Internal.immutableCopyOf("imp_track_urls", imp_track_urls);
    this.click_track_urls = Internal.immutableCopyOf("click_track_urls", click_track_urls);
    this.download_track_urls = Internal.immutableCopyOf("download_track_urls", download_track_urls);
    this.install_track_urls = Internal.immutableCopyOf("install_track_urls", install_track_urls);
    this.close_track_urls = Internal.immutableCopyOf("close_track_urls", close_track_urls);
    this.play_track_urls = Internal.immutableCopyOf("play_track_urls", play_track_urls);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies go back into mutable lists so that the Builder can append to them freely.
    builder.imp_track_urls = Internal.copyOf(imp_track_urls);
    builder.click_track_urls = Internal.copyOf(click_track_urls);
    builder.download_track_urls = Internal.copyOf(download_track_urls);
    builder.install_track_urls = Internal.copyOf(install_track_urls);
    builder.close_track_urls = Internal.copyOf(close_track_urls);
    builder.play_track_urls = Internal.copyOf(play_track_urls);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Tracking)) return false;
    Tracking o = (Tracking) other;
    // Order of elements counts, so two messages that hold the same URLs in a different order are
    // not equal; unknown fields must also match.
    return unknownFields().equals(o.unknownFields())
        && imp_track_urls.equals(o.imp_track_urls)
        && click_track_urls.equals(o.click_track_urls)
        && download_track_urls.equals(o.download_track_urls)
        && install_track_urls.equals(o.install_track_urls)
        && close_track_urls.equals(o.close_track_urls)
        && play_track_urls.equals(o.play_track_urls);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not yet computed; each list's hash is
    // folded in with a factor of 37 in tag order.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + imp_track_urls.hashCode();
      result = result * 37 + click_track_urls.hashCode();
      result = result * 37 + download_track_urls.hashCode();
      result = result * 37 + install_track_urls.hashCode();
      result = result * 37 + close_track_urls.hashCode();
      result = result * 37 + play_track_urls.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-empty lists are printed, and each is passed through Internal.sanitize before it is
    // appended.
    if (!imp_track_urls.isEmpty()) builder.append(", imp_track_urls=").append(Internal.sanitize(imp_track_urls));
    if (!click_track_urls.isEmpty()) builder.append(", click_track_urls=").append(Internal.sanitize(click_track_urls));
    if (!download_track_urls.isEmpty()) builder.append(", download_track_urls=").append(Internal.sanitize(download_track_urls));
    if (!install_track_urls.isEmpty()) builder.append(", install_track_urls=").append(Internal.sanitize(install_track_urls));
    if (!close_track_urls.isEmpty()) builder.append(", close_track_urls=").append(Internal.sanitize(close_track_urls));
    if (!play_track_urls.isEmpty()) builder.append(", play_track_urls=").append(Internal.sanitize(play_track_urls));
    // With every list empty the builder is empty, and StringBuilder.replace clamps the end index 2
    // to 0, so the result is "Tracking{}". Otherwise the leading ", " is swapped for the prefix.
    return builder.replace(0, 2, "Tracking{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Tracking, Builder> {
    public List<String> imp_track_urls;

    public List<String> click_track_urls;

    public List<String> download_track_urls;

    public List<String> install_track_urls;

    public List<String> close_track_urls;

    public List<String> play_track_urls;

    /**
     * Every list starts empty and mutable, so decode can call add on it with no null check.
     */
    public Builder() {
      imp_track_urls = Internal.newMutableList();
      click_track_urls = Internal.newMutableList();
      download_track_urls = Internal.newMutableList();
      install_track_urls = Internal.newMutableList();
      close_track_urls = Internal.newMutableList();
      play_track_urls = Internal.newMutableList();
    }

    @Override
    public Tracking build() {
      // Lists are copied into the message, so reusing this Builder after build leaves the message
      // as it was.
      return new Tracking(imp_track_urls, click_track_urls, download_track_urls, install_track_urls, close_track_urls, play_track_urls, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Tracking extends ProtoAdapter<Tracking> {
    ProtoAdapter_Tracking() {
      // Strings are encoded the same way as fields of a proto3 message with this type URL.
      super(FieldEncoding.LENGTH_DELIMITED, Tracking.class, "type.googleapis.com/com.tencent.protocol.sspservice.Tracking", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(Tracking value) {
      // Must agree with encode byte for byte. A single 10-character ASCII URL under tag 1 costs 12
      // bytes (1 tag byte, 1 length byte and 10 data bytes), and empty lists cost 0.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.imp_track_urls)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.click_track_urls)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.download_track_urls)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.install_track_urls)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.close_track_urls)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.play_track_urls)
          + value.unknownFields().size();
    }

    @Override
    public void encode(com.squareup.wire.ProtoWriter writer, Tracking value) throws IOException {
      // Repeated strings are not packed: each URL is written as its own tagged, length-delimited
      // entry, in list order.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.imp_track_urls);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.click_track_urls);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.download_track_urls);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.install_track_urls);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.close_track_urls);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.play_track_urls);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Tracking decode(com.squareup.wire.ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at the end of the message, so the same tag seen several
      // times, even split by other tags, keeps adding to one list in wire order.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.imp_track_urls.add(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.click_track_urls.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.download_track_urls.add(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.install_track_urls.add(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.close_track_urls.add(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.play_track_urls.add(ProtoAdapter.STRING.decode(reader)); break;
          // Unknown tags are buffered by the reader and attached through
          // endMessageAndGetUnknownFields, so they survive a re-encode.
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public Tracking redact(Tracking value) {
      // Only unknown fields are removed; all six URL lists are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
