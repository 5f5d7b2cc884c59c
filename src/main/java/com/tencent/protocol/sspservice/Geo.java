/*
 * Defines an immutable proto3 location message with two coordinate doubles, a LocationType and
 * three place-name strings, plus its builder and binary adapter. GeoBuilder collects values,
 * either from callers or from GeoAdapter.decode, and build() hands them to a constructor that
 * rejects null references. The adapter writes only fields that differ from their proto3 defaults
 * and appends the unknown bytes kept from decoding, so re-encoding a decoded Geo keeps tags this
 * class does not know. A number on tag 3 that LocationType cannot map is likewise kept as an
 * unknown field rather than lost.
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

public final class Geo extends Message<Geo, Geo.GeoBuilder> {
  public static final ProtoAdapter<Geo> ADAPTER = new GeoAdapter();

  /**
   * These boxed defaults are compared with Objects.equals, which for Double compares bit patterns.
   * So 0.0 is left out on the wire, but -0.0 differs from DEFAULT_LAT and is written as one tag
   * byte plus eight value bytes.
   */
  private static final Double DEFAULT_LAT = 0.0;

  private static final Double DEFAULT_LON = 0.0;

  /**
   * LOCATION_UNKNOWN is the identity value, so it is never written, and a Geo decoded without tag
   * 3 gets it back from the builder default.
   */
  private static final LocationType DEFAULT_TYPE = LocationType.LOCATION_UNKNOWN;

  private static final String DEFAULT_COUNTRY = "";

  private static final String DEFAULT_REGION = "";

  private static final String DEFAULT_CITY = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final double lat;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final double lon;

  /**
   * Decoded through LocationType.ADAPTER. See decode for how numbers the enum cannot map are
   * handled.
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.protocol.sspservice.LocationType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final LocationType type;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String country;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String region;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String city;

  public Geo(double lat, double lon, LocationType type, String country, String region,
      String city) {
    this(lat, lon, type, country, region, city, ByteString.EMPTY);
  }

  /**
   * The coordinates are primitives and need no check. The enum and each string must be non-null,
   * or an IllegalArgumentException names the offending field. Builder setters accept null, so such
   * a value fails only here.
   */
  public Geo(double lat, double lon, LocationType type, String country, String region,
      String city, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lat = lat;
    this.lon = lon;
    if (type == null) {
      throw new IllegalArgumentException("type == null");
    }
    this.type = type;
    if (country == null) {
      throw new IllegalArgumentException("country == null");
    }
    this.country = country;
    if (region == null) {
      throw new IllegalArgumentException("region == null");
    }
    this.region = region;
    if (city == null) {
      throw new IllegalArgumentException("city == null");
    }
    this.city = city;
  }

  /**
   * Copies the known fields and the unknown bytes, so editing the copy leaves this Geo unchanged,
   * and an unedited build() equals it.
   */
  @Override
  public GeoBuilder newBuilder() {
    GeoBuilder builder = new GeoBuilder();
    builder.lat = lat;
    builder.lon = lon;
    builder.type = type;
    builder.country = country;
    builder.region = region;
    builder.city = city;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields are compared first, so a Geo holding an unmapped type number differs from one
   * without it even when all known fields match.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Geo)) return false;
    Geo o = (Geo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(lat, o.lat)
        && Internal.equals(lon, o.lon)
        && Internal.equals(type, o.type)
        && Internal.equals(country, o.country)
        && Internal.equals(region, o.region)
        && Internal.equals(city, o.city);
  }

  @Override
  public int hashCode() {
    // Lazy cache in the inherited hashCode field. A computed value of 0 is not remembered and is
    // worked out again on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Double.hashCode folds the bit pattern, so 0.0 adds 0 while -0.0 adds Integer.MIN_VALUE.
      result = result * 37 + Double.hashCode(lat);
      result = result * 37 + Double.hashCode(lon);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (country != null ? country.hashCode() : 0);
      result = result * 37 + (region != null ? region.hashCode() : 0);
      result = result * 37 + (city != null ? city.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // lat and lon are always printed first, so the text starts with a comma and space, which
    // replace(0, 2, ...) turns into the class prefix.
    builder.append(", lat=").append(lat);
    builder.append(", lon=").append(lon);
    if (type != null) builder.append(", type=").append(type);
    if (country != null) builder.append(", country=").append(Internal.sanitize(country));
    if (region != null) builder.append(", region=").append(Internal.sanitize(region));
    if (city != null) builder.append(", city=").append(Internal.sanitize(city));
    return builder.replace(0, 2, "Geo{").append('}').toString();
  }

  /**
   * Mutable builder that starts from the proto3 defaults. Setters overwrite and return this, and
   * null is rejected only at build().
   */
  public static final class GeoBuilder extends Message.Builder<Geo, GeoBuilder> {
    public double lat;

    public double lon;

    public LocationType type;

    public String country;

    public String region;

    public String city;

    public GeoBuilder() {
      this.lat = DEFAULT_LAT;
      this.lon = DEFAULT_LON;
      this.type = DEFAULT_TYPE;
      this.country = DEFAULT_COUNTRY;
      this.region = DEFAULT_REGION;
      this.city = DEFAULT_CITY;
    }

    public GeoBuilder setLat(double lat) {
      this.lat = lat;
      return this;
    }

    public GeoBuilder setLon(double lon) {
      this.lon = lon;
      return this;
    }

    public GeoBuilder setType(LocationType type) {
      this.type = type;
      return this;
    }

    public GeoBuilder setCountry(String country) {
      this.country = country;
      return this;
    }

    public GeoBuilder setRegion(String region) {
      this.region = region;
      return this;
    }

    public GeoBuilder setCity(String city) {
      this.city = city;
      return this;
    }

    @Override
    public Geo build() {
      return new Geo(lat, lon, type, country, region, city, buildUnknownFields());
    }
  }

  private static final class GeoAdapter extends ProtoAdapter<Geo> {
    public GeoAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Geo.class, "type.googleapis.com/com.tencent.protocol.sspservice.Geo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(Geo value) {
      int size = 0;
      // Each condition mirrors encode. If they diverged, the size used for a length-delimited Geo
      // inside another message would not match the bytes written.
      if (!Objects.equals(value.lat, DEFAULT_LAT)) size += DOUBLE.encodedSizeWithTag(1, value.lat);
      if (!Objects.equals(value.lon, DEFAULT_LON)) size += DOUBLE.encodedSizeWithTag(2, value.lon);
      // Example: with only type set to GPS_LOCATION, the size is one tag byte plus one varint byte
      // for the value 1, giving 2.
      if (!Objects.equals(value.type, DEFAULT_TYPE)) size += LocationType.ADAPTER.encodedSizeWithTag(3, value.type);
      if (!Objects.equals(value.country, DEFAULT_COUNTRY)) size += STRING.encodedSizeWithTag(4, value.country);
      if (!Objects.equals(value.region, DEFAULT_REGION)) size += STRING.encodedSizeWithTag(5, value.region);
      if (!Objects.equals(value.city, DEFAULT_CITY)) size += STRING.encodedSizeWithTag(6, value.city);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, Geo value) throws IOException {
      // Fields go out in ascending tag order, then the retained unknown bytes are written
      // unchanged.
      if (!Objects.equals(value.lat, DEFAULT_LAT)) DOUBLE.encodeWithTag(writer, 1, value.lat);
      if (!Objects.equals(value.lon, DEFAULT_LON)) DOUBLE.encodeWithTag(writer, 2, value.lon);
      if (!Objects.equals(value.type, DEFAULT_TYPE)) LocationType.ADAPTER.encodeWithTag(writer, 3, value.type);
      if (!Objects.equals(value.country, DEFAULT_COUNTRY)) STRING.encodeWithTag(writer, 4, value.country);
      if (!Objects.equals(value.region, DEFAULT_REGION)) STRING.encodeWithTag(writer, 5, value.region);
      if (!Objects.equals(value.city, DEFAULT_CITY)) STRING.encodeWithTag(writer, 6, value.city);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Geo decode(ProtoReader reader) throws IOException {
      GeoBuilder builder = new GeoBuilder();
      // The token ties this message's bounds to endMessageAndGetUnknownFields, which returns the
      // unknown tags set aside by readUnknownField below.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setLat(DOUBLE.decode(reader)); break;
          case 2: builder.setLon(DOUBLE.decode(reader)); break;
          case 3: {
            // A number LocationType cannot map raises EnumConstantNotFoundException. The raw
            // number is then stored as a varint unknown field on tag 3, so re-encoding writes it
            // back, and type keeps its current value. Example: a wire value of 9 leaves type at
            // LOCATION_UNKNOWN and stores 9 under tag 3.
            try {
              builder.setType(LocationType.ADAPTER.decode(reader));
            } catch (com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
            }
            break;
          }
          case 4: builder.setCountry(STRING.decode(reader)); break;
          case 5: builder.setRegion(STRING.decode(reader)); break;
          case 6: builder.setCity(STRING.decode(reader)); break;
          // Unrecognised tags are passed to the reader's unknown-field handling instead of failing
          // the decode.
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public Geo redact(Geo value) {
      GeoBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
