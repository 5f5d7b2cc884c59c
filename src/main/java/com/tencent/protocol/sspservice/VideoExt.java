/*
 * Holds nine repeated string lists of video tracking URLs as an immutable Wire protobuf message,
 * with a nested adapter that converts it to and from the proto3 wire format and a builder that
 * assembles it. Decoding fills a VideoExtBuilder one element at a time and then calls build, which
 * copies each builder list into an immutable list on a new VideoExt. newBuilder goes the other
 * way, copying the message's lists back into mutable builder lists so that a modified copy can be
 * built. Tags not in the schema are kept as raw unknown-field bytes, which are written back out on
 * encode and count toward equals and hashCode.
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

import okio.ByteString;

public final class VideoExt extends Message<VideoExt, VideoExt.VideoExtBuilder> {
    /**
     * Shared by every instance and passed to the Message superclass; the constructor below relies
     * on it, so it must be initialised before any VideoExt is created.
     */
    public static final ProtoAdapter<VideoExt> ADAPTER = new VideoExtAdapter();
    /**
     * Each of the nine list fields below is final and holds an immutable copy made in the
     * constructor, so it is never null and cannot be changed after construction.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            jsonName = "startTrackUrls"
    )
    public final List<String> start_track_urls;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            jsonName = "quarterTrackUrls"
    )
    public final List<String> quarter_track_urls;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            jsonName = "halfTrackUrls"
    )
    public final List<String> half_track_urls;
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            jsonName = "threeQuarterTrackUrls"
    )
    public final List<String> three_quarter_track_urls;
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            jsonName = "pauseTrackUrls"
    )
    public final List<String> pause_track_urls;
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            jsonName = "resumeTrackUrls"
    )
    public final List<String> resume_track_urls;
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            jsonName = "completeTrackUrls"
    )
    public final List<String> complete_track_urls;
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            jsonName = "closeTrackUrls"
    )
    public final List<String> close_track_urls;
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            jsonName = "rewardTrackUrls"
    )
    public final List<String> reward_track_urls;

    /**
     * Creates a message with no unknown fields, for code that builds a VideoExt directly rather
     * than through the builder or the decoder.
     */
    public VideoExt(List<String> start_track_urls, List<String> quarter_track_urls, List<String> half_track_urls, List<String> three_quarter_track_urls, List<String> pause_track_urls, List<String> resume_track_urls, List<String> complete_track_urls, List<String> close_track_urls, List<String> reward_track_urls) {
        this(start_track_urls, quarter_track_urls, half_track_urls, three_quarter_track_urls, pause_track_urls, resume_track_urls, complete_track_urls, close_track_urls, reward_track_urls, ByteString.EMPTY);
    }

    /**
     * Each list passes through Internal.immutableCopyOf, so later changes to a caller's list or a
     * builder's list do not reach this message. Passing a null list makes the copy throw and names
     * the field in the message.
     */
    public VideoExt(List<String> start_track_urls, List<String> quarter_track_urls, List<String> half_track_urls, List<String> three_quarter_track_urls, List<String> pause_track_urls, List<String> resume_track_urls, List<String> complete_track_urls, List<String> close_track_urls, List<String> reward_track_urls, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.start_track_urls = Internal.immutableCopyOf("start_track_urls", start_track_urls);
        this.quarter_track_urls = Internal.immutableCopyOf("quarter_track_urls", quarter_track_urls);
        this.half_track_urls = Internal.immutableCopyOf("half_track_urls", half_track_urls);
        this.three_quarter_track_urls = Internal.immutableCopyOf("three_quarter_track_urls", three_quarter_track_urls);
        this.pause_track_urls = Internal.immutableCopyOf("pause_track_urls", pause_track_urls);
        this.resume_track_urls = Internal.immutableCopyOf("resume_track_urls", resume_track_urls);
        this.complete_track_urls = Internal.immutableCopyOf("complete_track_urls", complete_track_urls);
        this.close_track_urls = Internal.immutableCopyOf("close_track_urls", close_track_urls);
        this.reward_track_urls = Internal.immutableCopyOf("reward_track_urls", reward_track_urls);
    }

    /**
     * Gives each builder field a fresh mutable copy of the matching list, so changes made through
     * the builder leave this message untouched. Unknown fields are carried over as well, so a
     * round trip through the builder keeps them.
     */
    public VideoExt.VideoExtBuilder newBuilder() {
        VideoExt.VideoExtBuilder builder = new VideoExt.VideoExtBuilder();
        builder.startTrackUrls = Internal.copyOf(this.start_track_urls);
        builder.quarterTrackUrls = Internal.copyOf(this.quarter_track_urls);
        builder.halfTrackUrls = Internal.copyOf(this.half_track_urls);
        builder.threeQuarterTrackUrls = Internal.copyOf(this.three_quarter_track_urls);
        builder.pauseTrackUrls = Internal.copyOf(this.pause_track_urls);
        builder.resumeTrackUrls = Internal.copyOf(this.resume_track_urls);
        builder.completeTrackUrls = Internal.copyOf(this.complete_track_urls);
        builder.closeTrackUrls = Internal.copyOf(this.close_track_urls);
        builder.rewardTrackUrls = Internal.copyOf(this.reward_track_urls);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof VideoExt)) {
            return false;
        } else {
            VideoExt o = (VideoExt)other;
            // Two messages are equal only when their unknown-field bytes and all nine lists match.
            // The lists compare element by element in order, so ["a","b"] and ["b","a"] differ.
            return !this.unknownFields().equals(o.unknownFields()) || !this.start_track_urls.equals(o.start_track_urls) || !this.quarter_track_urls.equals(o.quarter_track_urls) || !this.half_track_urls.equals(o.half_track_urls) || !this.three_quarter_track_urls.equals(o.three_quarter_track_urls) || !this.pause_track_urls.equals(o.pause_track_urls) || !this.resume_track_urls.equals(o.resume_track_urls) || !this.complete_track_urls.equals(o.complete_track_urls) || !this.close_track_urls.equals(o.close_track_urls) || !this.reward_track_urls.equals(o.reward_track_urls) ? false : true;
        }
    }

    public int hashCode() {
        // The hashCode field from Message is used as a cache, where 0 means not yet computed. A
        // hash that really comes out as 0 is therefore recomputed on every call, but the result is
        // the same each time.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Folds each list in with multiplier 37, in field order. Under the List contract an
            // empty list hashes to 1, so an empty start list turns result r into r*37+1.
            result = result * 37 + this.start_track_urls.hashCode();
            result = result * 37 + this.quarter_track_urls.hashCode();
            result = result * 37 + this.half_track_urls.hashCode();
            result = result * 37 + this.three_quarter_track_urls.hashCode();
            result = result * 37 + this.pause_track_urls.hashCode();
            result = result * 37 + this.resume_track_urls.hashCode();
            result = result * 37 + this.complete_track_urls.hashCode();
            result = result * 37 + this.close_track_urls.hashCode();
            result = result * 37 + this.reward_track_urls.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-empty lists are printed, and each entry starts with ", ". Internal.sanitize
        // formats the list's elements for display.
        if (!this.start_track_urls.isEmpty()) {
            builder.append(", start_track_urls=");
            builder.append(Internal.sanitize(this.start_track_urls));
        }

        if (!this.quarter_track_urls.isEmpty()) {
            builder.append(", quarter_track_urls=");
            builder.append(Internal.sanitize(this.quarter_track_urls));
        }

        if (!this.half_track_urls.isEmpty()) {
            builder.append(", half_track_urls=");
            builder.append(Internal.sanitize(this.half_track_urls));
        }

        if (!this.three_quarter_track_urls.isEmpty()) {
            builder.append(", three_quarter_track_urls=");
            builder.append(Internal.sanitize(this.three_quarter_track_urls));
        }

        if (!this.pause_track_urls.isEmpty()) {
            builder.append(", pause_track_urls=");
            builder.append(Internal.sanitize(this.pause_track_urls));
        }

        if (!this.resume_track_urls.isEmpty()) {
            builder.append(", resume_track_urls=");
            builder.append(Internal.sanitize(this.resume_track_urls));
        }

        if (!this.complete_track_urls.isEmpty()) {
            builder.append(", complete_track_urls=");
            builder.append(Internal.sanitize(this.complete_track_urls));
        }

        if (!this.close_track_urls.isEmpty()) {
            builder.append(", close_track_urls=");
            builder.append(Internal.sanitize(this.close_track_urls));
        }

        if (!this.reward_track_urls.isEmpty()) {
            builder.append(", reward_track_urls=");
            builder.append(Internal.sanitize(this.reward_track_urls));
        }

        // The first two characters, the leading ", ", are replaced with the type name. When every
        // list is empty the buffer has length 0, replace clamps the end to 0, and the output is
        // "VideoExt{}". With one start URL "u" the buffer ", start_track_urls=[u]" becomes
        // "VideoExt{start_track_urls=[u]}".
        return builder.replace(0, 2, "VideoExt{").append('}').toString();
    }

    /**
     * Serialises VideoExt as a length-delimited proto3 message under the type URL given below.
     * Tags 1 to 9 map to the nine lists in declaration order, and encode, encodedSize and decode
     * must all keep that same mapping.
     */
    private static final class VideoExtAdapter extends ProtoAdapter<VideoExt> {
        public VideoExtAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoExt.class, "type.googleapis.com/com.tencent.protocol.sspservice.VideoExt", Syntax.PROTO_3, null);
        }

        /**
         * Has to equal the number of bytes that encode writes, so it sums the same nine tagged
         * lists plus the raw unknown-field bytes. An empty list adds 0, because no entry is
         * written for it.
         */
        public int encodedSize(VideoExt value) {
            return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.start_track_urls) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.quarter_track_urls) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.half_track_urls) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.three_quarter_track_urls) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.pause_track_urls) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.resume_track_urls) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(7, value.complete_track_urls) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(8, value.close_track_urls) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(9, value.reward_track_urls) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, VideoExt value) throws IOException {
            // Repeated strings are not packed, so each element is written as its own tag-1 field,
            // and an empty list writes nothing. Field order here matches the tag order.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.start_track_urls);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.quarter_track_urls);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.half_track_urls);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.three_quarter_track_urls);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.pause_track_urls);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.resume_track_urls);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.complete_track_urls);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.close_track_urls);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 9, value.reward_track_urls);
            // Unknown fields go last as the bytes that were kept, so fields this schema does not
            // know survive a decode and encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        public VideoExt decode(ProtoReader reader) throws IOException {
            VideoExt.VideoExtBuilder builder = new VideoExt.VideoExtBuilder();
            // The token from beginMessage marks where this message starts. It must be passed to
            // endMessageAndGetUnknownFields when nextTag returns -1 at the end of the message.
            long token = reader.beginMessage();

            while(true) {
                while(true) {
                    int tag;
                    if ((tag = reader.nextTag()) != -1) {
                        switch(tag) {
                            case 1:
                                // Each occurrence of a tag appends one string, so elements keep
                                // their stream order. Entries with the same tag that are spread
                                // through the input are joined into one list.
                                builder.startTrackUrls.add(ProtoAdapter.STRING.decode(reader));
                                break;
                            case 2:
                                builder.quarterTrackUrls.add(ProtoAdapter.STRING.decode(reader));
                                break;
                            case 3:
                                builder.halfTrackUrls.add(ProtoAdapter.STRING.decode(reader));
                                break;
                            case 4:
                                builder.threeQuarterTrackUrls.add(ProtoAdapter.STRING.decode(reader));
                                break;
                            case 5:
                                builder.pauseTrackUrls.add(ProtoAdapter.STRING.decode(reader));
                                break;
                            case 6:
                                builder.resumeTrackUrls.add(ProtoAdapter.STRING.decode(reader));
                                break;
                            case 7:
                                builder.completeTrackUrls.add(ProtoAdapter.STRING.decode(reader));
                                break;
                            case 8:
                                builder.closeTrackUrls.add(ProtoAdapter.STRING.decode(reader));
                                break;
                            case 9:
                                builder.rewardTrackUrls.add(ProtoAdapter.STRING.decode(reader));
                                break;
                            default:
                                // An unrecognised tag is not dropped; the reader keeps it, and it
                                // is handed back as unknown-field bytes when the message ends.
                                reader.readUnknownField(tag);
                        }
                    } else {
                        // The end of the message is the only exit from the loop. The builder then
                        // copies its lists into an immutable VideoExt, and an empty input gives
                        // nine empty lists.
                        builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                        return builder.build();
                    }
                }
            }
        }

        /**
         * No field here is marked as redacted, so redacting keeps all nine URL lists and removes
         * only the unknown fields.
         */
        public VideoExt redact(VideoExt value) {
            VideoExt.VideoExtBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Its lists are public and mutable, and they start out empty. Callers and the decoder add to
     * them directly, and build copies them.
     */
    public static final class VideoExtBuilder extends Message.Builder<VideoExt, VideoExt.VideoExtBuilder> {
        public List<String> startTrackUrls;
        public List<String> quarterTrackUrls;
        public List<String> halfTrackUrls;
        public List<String> threeQuarterTrackUrls;
        public List<String> pauseTrackUrls;
        public List<String> resumeTrackUrls;
        public List<String> completeTrackUrls;
        public List<String> closeTrackUrls;
        public List<String> rewardTrackUrls;

        /**
         * Every list starts empty rather than null. decode adds to these lists without a null
         * check, and build would throw on a null list.
         */
        public VideoExtBuilder() {
            this.startTrackUrls = Internal.newMutableList();
            this.quarterTrackUrls = Internal.newMutableList();
            this.halfTrackUrls = Internal.newMutableList();
            this.threeQuarterTrackUrls = Internal.newMutableList();
            this.pauseTrackUrls = Internal.newMutableList();
            this.resumeTrackUrls = Internal.newMutableList();
            this.completeTrackUrls = Internal.newMutableList();
            this.closeTrackUrls = Internal.newMutableList();
            this.rewardTrackUrls = Internal.newMutableList();
        }

        public VideoExt build() {
            // The constructor copies each list, so changing the builder after build leaves the
            // returned message unchanged, and the builder can be reused. Replacing any list field
            // with null makes this call throw.
            return new VideoExt(this.startTrackUrls, this.quarterTrackUrls, this.halfTrackUrls, this.threeQuarterTrackUrls, this.pauseTrackUrls, this.resumeTrackUrls, this.completeTrackUrls, this.closeTrackUrls, this.rewardTrackUrls, super.buildUnknownFields());
        }
    }
}
