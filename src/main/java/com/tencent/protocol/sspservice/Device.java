/*
 * Holds a fixed set of device attributes (strings such as ua, ip, os and model, the int width and
 * height, an optional nested Geo and a DeviceType) as a proto3 message built on the Wire library.
 * Values are gathered in the mutable Builder, whose constructor gives every field except geo an
 * empty or zero default; build() hands them to the Device constructor, which rejects null for
 * every field but geo. The private ProtoAdapter_Device turns instances into protobuf bytes and
 * back. Its encode and encodedSize skip any field still at its default, and decode starts from a
 * fresh Builder, so skipped fields come back as those same defaults. Tags the adapter does not
 * know, and devicetype numbers with no matching constant, are kept as unknown fields and written
 * out again on encode.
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

/**
 * Every field is final and set once in the constructor, so a Device never changes after build();
 * to alter one, call newBuilder(), change the copy and build a new instance.
 */
public final class Device extends Message<Device, Device.Builder> {
  /**
   * One shared adapter for the class; the constructor passes it to Message, so the base class's
   * encoding and serialization calls all route through ProtoAdapter_Device.
   */
  public static final ProtoAdapter<Device> ADAPTER = new ProtoAdapter_Device();

  /**
   * OMIT_IDENTITY means the value is left off the wire while it equals the proto3 default, here
   * the empty string. An empty ua and an absent tag 1 therefore decode to the same Device. The
   * same rule holds for every String field below.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String ua;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String ip;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String ipv6;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String language;

  /**
   * The only field with no identity default: null means absent, the constructor lets it stay null,
   * and the adapter writes tag 5 only when it is non-null.
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.protocol.sspservice.Geo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final Geo geo;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String brand;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String model;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String os;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String osv;

  /**
   * INT32 with default 0, so a width of 0 is never written. Per the protobuf varint rules, 720
   * costs 1 key byte plus 2 value bytes (720 is between 128 and 16383). A negative width such as
   * -1 is sign-extended to a 10-byte varint, 11 bytes with its key.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int width;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int height;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String orientation;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String network;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String carrier;

  /**
   * Defaults to DEVICE_UNKNOWN rather than null; the adapter leaves tag 15 off the wire while it
   * holds that constant.
   */
  @WireField(
      tag = 15,
      adapter = "com.tencent.protocol.sspservice.DeviceType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final DeviceType devicetype;

  /**
   * Field numbers from 16 up need a two-byte key, since (16 << 3) | 2 = 130 exceeds 127. An idfa
   * of "abc" therefore encodes as 2 key bytes + 1 length byte + 3 data bytes = 6 bytes, against 5
   * for the same text in ua.
   */
  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String idfa;

  /**
   * jsonName gives the camel-case name Wire's JSON support uses in place of the Java field name;
   * the other _md5 fields and android_id / android_id_m5 follow the same pattern with the names
   * shown.
   */
  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "idfaMd5",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String idfa_md5;

  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String imei;

  @WireField(
      tag = 19,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "imeiMd5",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String imei_md5;

  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String oaid;

  @WireField(
      tag = 21,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "oaidMd5",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String oaid_md5;

  @WireField(
      tag = 22,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String caid;

  @WireField(
      tag = 23,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "caidMd5",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String caid_md5;

  @WireField(
      tag = 24,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "androidId",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String android_id;

  @WireField(
      tag = 25,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "androidIdM5",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String android_id_m5;

  /**
   * Checks run in field order, so the first null found decides the message. For example, a builder
   * with both ip and brand null throws "builder.ip == null". The unknownFields bytes go to Message
   * unchanged and later take part in equals, hashCode and encode.
   */
  public Device(Builder builder, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (builder.ua == null) {
      throw new IllegalArgumentException("builder.ua == null");
    }
    this.ua = builder.ua;
    if (builder.ip == null) {
      throw new IllegalArgumentException("builder.ip == null");
    }
    this.ip = builder.ip;
    if (builder.ipv6 == null) {
      throw new IllegalArgumentException("builder.ipv6 == null");
    }
    this.ipv6 = builder.ipv6;
    if (builder.language == null) {
      throw new IllegalArgumentException("builder.language == null");
    }
    this.language = builder.language;
    // geo is copied without a null check, matching its role as the one optional field.
    this.geo = builder.geo;
    if (builder.brand == null) {
      throw new IllegalArgumentException("builder.brand == null");
    }
    this.brand = builder.brand;
    if (builder.model == null) {
      throw new IllegalArgumentException("builder.model == null");
    }
    this.model = builder.model;
    if (builder.os == null) {
      throw new IllegalArgumentException("builder.os == null");
    }
    this.os = builder.os;
    if (builder.osv == null) {
      throw new IllegalArgumentException("builder.osv == null");
    }
    this.osv = builder.osv;
    // Primitive ints cannot be null, so width and height need no check; any int value is accepted,
    // including negatives.
    this.width = builder.width;
    this.height = builder.height;
    if (builder.orientation == null) {
      throw new IllegalArgumentException("builder.orientation == null");
    }
    this.orientation = builder.orientation;
    if (builder.network == null) {
      throw new IllegalArgumentException("builder.network == null");
    }
    this.network = builder.network;
    if (builder.carrier == null) {
      throw new IllegalArgumentException("builder.carrier == null");
    }
    this.carrier = builder.carrier;
    // A null devicetype is rejected even though DEVICE_UNKNOWN is its default; use that constant,
    // not null, to mean "not set".
    if (builder.devicetype == null) {
      throw new IllegalArgumentException("builder.devicetype == null");
    }
    this.devicetype = builder.devicetype;
    if (builder.idfa == null) {
      throw new IllegalArgumentException("builder.idfa == null");
    }
    this.idfa = builder.idfa;
    if (builder.idfa_md5 == null) {
      throw new IllegalArgumentException("builder.idfa_md5 == null");
    }
    this.idfa_md5 = builder.idfa_md5;
    if (builder.imei == null) {
      throw new IllegalArgumentException("builder.imei == null");
    }
    this.imei = builder.imei;
    if (builder.imei_md5 == null) {
      throw new IllegalArgumentException("builder.imei_md5 == null");
    }
    this.imei_md5 = builder.imei_md5;
    if (builder.oaid == null) {
      throw new IllegalArgumentException("builder.oaid == null");
    }
    this.oaid = builder.oaid;
    if (builder.oaid_md5 == null) {
      throw new IllegalArgumentException("builder.oaid_md5 == null");
    }
    this.oaid_md5 = builder.oaid_md5;
    if (builder.caid == null) {
      throw new IllegalArgumentException("builder.caid == null");
    }
    this.caid = builder.caid;
    if (builder.caid_md5 == null) {
      throw new IllegalArgumentException("builder.caid_md5 == null");
    }
    this.caid_md5 = builder.caid_md5;
    if (builder.android_id == null) {
      throw new IllegalArgumentException("builder.android_id == null");
    }
    this.android_id = builder.android_id;
    if (builder.android_id_m5 == null) {
      throw new IllegalArgumentException("builder.android_id_m5 == null");
    }
    this.android_id_m5 = builder.android_id_m5;
  }

  /**
   * Copies every field reference and the unknown bytes into a new Builder. Calling build() on the
   * copy unchanged therefore yields a Device equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ua = ua;
    builder.ip = ip;
    builder.ipv6 = ipv6;
    builder.language = language;
    builder.geo = geo;
    builder.brand = brand;
    builder.model = model;
    builder.os = os;
    builder.osv = osv;
    builder.width = width;
    builder.height = height;
    builder.orientation = orientation;
    builder.network = network;
    builder.carrier = carrier;
    builder.devicetype = devicetype;
    builder.idfa = idfa;
    builder.idfa_md5 = idfa_md5;
    builder.imei = imei;
    builder.imei_md5 = imei_md5;
    builder.oaid = oaid;
    builder.oaid_md5 = oaid_md5;
    builder.caid = caid;
    builder.caid_md5 = caid_md5;
    builder.android_id = android_id;
    builder.android_id_m5 = android_id_m5;
    // Without this step, unknown bytes read by decode would be lost on a newBuilder().build()
    // round trip, and the rebuilt message would no longer equal the original.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Device is final, so the instanceof test below cannot match a subclass with extra state.
    if (other == this) return true;
    if (!(other instanceof Device)) return false;
    Device o = (Device) other;
    // Unknown fields are compared first. Two Devices with identical known fields but different
    // leftover bytes are not equal. Internal.equals is null-tolerant, which matters for geo.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(ua, o.ua)
        && Internal.equals(ip, o.ip)
        && Internal.equals(ipv6, o.ipv6)
        && Internal.equals(language, o.language)
        && Internal.equals(geo, o.geo)
        && Internal.equals(brand, o.brand)
        && Internal.equals(model, o.model)
        && Internal.equals(os, o.os)
        && Internal.equals(osv, o.osv)
        && Internal.equals(width, o.width)
        && Internal.equals(height, o.height)
        && Internal.equals(orientation, o.orientation)
        && Internal.equals(network, o.network)
        && Internal.equals(carrier, o.carrier)
        && Internal.equals(devicetype, o.devicetype)
        && Internal.equals(idfa, o.idfa)
        && Internal.equals(idfa_md5, o.idfa_md5)
        && Internal.equals(imei, o.imei)
        && Internal.equals(imei_md5, o.imei_md5)
        && Internal.equals(oaid, o.oaid)
        && Internal.equals(oaid_md5, o.oaid_md5)
        && Internal.equals(caid, o.caid)
        && Internal.equals(caid_md5, o.caid_md5)
        && Internal.equals(android_id, o.android_id)
        && Internal.equals(android_id_m5, o.android_id_m5);
  }

  @Override
  public int hashCode() {
    // The result is cached in Message's hashCode field, with 0 meaning "not yet computed". A
    // message whose real hash is 0 is recomputed on every call, but always to the same value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash: a running
      // value of 2 and a ua hash of 5 give 2 * 37 + 5 = 79. The null guards only ever fire for
      // geo, because the constructor rejects null for the other reference fields.
      result = result * 37 + (ua != null ? ua.hashCode() : 0);
      result = result * 37 + (ip != null ? ip.hashCode() : 0);
      result = result * 37 + (ipv6 != null ? ipv6.hashCode() : 0);
      result = result * 37 + (language != null ? language.hashCode() : 0);
      result = result * 37 + (geo != null ? geo.hashCode() : 0);
      result = result * 37 + (brand != null ? brand.hashCode() : 0);
      result = result * 37 + (model != null ? model.hashCode() : 0);
      result = result * 37 + (os != null ? os.hashCode() : 0);
      result = result * 37 + (osv != null ? osv.hashCode() : 0);
      // Integer.hashCode returns the int itself, so a width of 720 adds exactly 720.
      result = result * 37 + Integer.hashCode(width);
      result = result * 37 + Integer.hashCode(height);
      result = result * 37 + (orientation != null ? orientation.hashCode() : 0);
      result = result * 37 + (network != null ? network.hashCode() : 0);
      result = result * 37 + (carrier != null ? carrier.hashCode() : 0);
      result = result * 37 + (devicetype != null ? devicetype.hashCode() : 0);
      result = result * 37 + (idfa != null ? idfa.hashCode() : 0);
      result = result * 37 + (idfa_md5 != null ? idfa_md5.hashCode() : 0);
      result = result * 37 + (imei != null ? imei.hashCode() : 0);
      result = result * 37 + (imei_md5 != null ? imei_md5.hashCode() : 0);
      result = result * 37 + (oaid != null ? oaid.hashCode() : 0);
      result = result * 37 + (oaid_md5 != null ? oaid_md5.hashCode() : 0);
      result = result * 37 + (caid != null ? caid.hashCode() : 0);
      result = result * 37 + (caid_md5 != null ? caid_md5.hashCode() : 0);
      result = result * 37 + (android_id != null ? android_id.hashCode() : 0);
      result = result * 37 + (android_id_m5 != null ? android_id_m5.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every segment is written with a leading ", ", and the final replace swaps the first one for
    // the class prefix.
    StringBuilder builder = new StringBuilder();
    // String values pass through Internal.sanitize before being appended. geo and devicetype,
    // below, are appended through their own toString.
    if (ua != null) builder.append(", ua=").append(Internal.sanitize(ua));
    if (ip != null) builder.append(", ip=").append(Internal.sanitize(ip));
    if (ipv6 != null) builder.append(", ipv6=").append(Internal.sanitize(ipv6));
    if (language != null) builder.append(", language=").append(Internal.sanitize(language));
    if (geo != null) builder.append(", geo=").append(geo);
    if (brand != null) builder.append(", brand=").append(Internal.sanitize(brand));
    if (model != null) builder.append(", model=").append(Internal.sanitize(model));
    if (os != null) builder.append(", os=").append(Internal.sanitize(os));
    if (osv != null) builder.append(", osv=").append(Internal.sanitize(osv));
    // width and height are appended even when 0, unlike the encoder, which skips zeros.
    builder.append(", width=").append(width);
    builder.append(", height=").append(height);
    if (orientation != null) builder.append(", orientation=").append(Internal.sanitize(orientation));
    if (network != null) builder.append(", network=").append(Internal.sanitize(network));
    if (carrier != null) builder.append(", carrier=").append(Internal.sanitize(carrier));
    if (devicetype != null) builder.append(", devicetype=").append(devicetype);
    if (idfa != null) builder.append(", idfa=").append(Internal.sanitize(idfa));
    if (idfa_md5 != null) builder.append(", idfa_md5=").append(Internal.sanitize(idfa_md5));
    if (imei != null) builder.append(", imei=").append(Internal.sanitize(imei));
    if (imei_md5 != null) builder.append(", imei_md5=").append(Internal.sanitize(imei_md5));
    if (oaid != null) builder.append(", oaid=").append(Internal.sanitize(oaid));
    if (oaid_md5 != null) builder.append(", oaid_md5=").append(Internal.sanitize(oaid_md5));
    if (caid != null) builder.append(", caid=").append(Internal.sanitize(caid));
    if (caid_md5 != null) builder.append(", caid_md5=").append(Internal.sanitize(caid_md5));
    if (android_id != null) builder.append(", android_id=").append(Internal.sanitize(android_id));
    if (android_id_m5 != null) builder.append(", android_id_m5=").append(Internal.sanitize(android_id_m5));
    // ua is never null, so the buffer always starts with ", ua=". Replacing its first two
    // characters turns ", ua=x, ip=..." into "Device{ua=x, ip=...", and the closing brace is added
    // after the last field.
    return builder.replace(0, 2, "Device{").append('}').toString();
  }

  /**
   * Fields are public and can be set directly or through the chained setters. Nothing is validated
   * until build(), where the Device constructor applies its null checks.
   */
  public static final class Builder extends Message.Builder<Device, Builder> {
    public String ua;

    public String ip;

    public String ipv6;

    public String language;

    public Geo geo;

    public String brand;

    public String model;

    public String os;

    public String osv;

    public int width;

    public int height;

    public String orientation;

    public String network;

    public String carrier;

    public DeviceType devicetype;

    public String idfa;

    public String idfa_md5;

    public String imei;

    public String imei_md5;

    public String oaid;

    public String oaid_md5;

    public String caid;

    public String caid_md5;

    public String android_id;

    public String android_id_m5;

    /**
     * Starting from proto3 defaults lets new Builder().build() succeed at once. That Device has
     * empty strings, zero width and height, DEVICE_UNKNOWN and a null geo, and it encodes to zero
     * bytes. decode relies on these defaults for tags absent from the input.
     */
    public Builder() {
      ua = "";
      ip = "";
      ipv6 = "";
      language = "";
      brand = "";
      model = "";
      os = "";
      osv = "";
      width = 0;
      height = 0;
      orientation = "";
      network = "";
      carrier = "";
      devicetype = DeviceType.DEVICE_UNKNOWN;
      idfa = "";
      idfa_md5 = "";
      imei = "";
      imei_md5 = "";
      oaid = "";
      oaid_md5 = "";
      caid = "";
      caid_md5 = "";
      android_id = "";
      android_id_m5 = "";
    }

    /**
     * Setters only assign and return this for chaining. Passing null is accepted here and fails
     * later in build().
     */
    public Builder setUa(String ua) {
      this.ua = ua;
      return this;
    }

    public Builder setIp(String ip) {
      this.ip = ip;
      return this;
    }

    public Builder setIpv6(String ipv6) {
      this.ipv6 = ipv6;
      return this;
    }

    public Builder setLanguage(String language) {
      this.language = language;
      return this;
    }

    /**
     * Passing null clears geo, which is valid and makes the encoder skip tag 5.
     */
    public Builder setGeo(Geo geo) {
      this.geo = geo;
      return this;
    }

    public Builder setBrand(String brand) {
      this.brand = brand;
      return this;
    }

    public Builder setModel(String model) {
      this.model = model;
      return this;
    }

    public Builder setOs(String os) {
      this.os = os;
      return this;
    }

    public Builder setOsv(String osv) {
      this.osv = osv;
      return this;
    }

    /**
     * Any int is stored. Note the 10-byte wire cost of negative values described at the width
     * field.
     */
    public Builder setWidth(int width) {
      this.width = width;
      return this;
    }

    public Builder setHeight(int height) {
      this.height = height;
      return this;
    }

    public Builder setOrientation(String orientation) {
      this.orientation = orientation;
      return this;
    }

    public Builder setNetwork(String network) {
      this.network = network;
      return this;
    }

    public Builder setCarrier(String carrier) {
      this.carrier = carrier;
      return this;
    }

    /**
     * decode only calls this with a constant the enum adapter recognised; unrecognised numbers go
     * to the unknown fields instead.
     */
    public Builder setDevicetype(DeviceType devicetype) {
      this.devicetype = devicetype;
      return this;
    }

    public Builder setIdfa(String idfa) {
      this.idfa = idfa;
      return this;
    }

    public Builder setIdfaMd5(String idfa_md5) {
      this.idfa_md5 = idfa_md5;
      return this;
    }

    public Builder setImei(String imei) {
      this.imei = imei;
      return this;
    }

    public Builder setImeiMd5(String imei_md5) {
      this.imei_md5 = imei_md5;
      return this;
    }

    public Builder setOaid(String oaid) {
      this.oaid = oaid;
      return this;
    }

    public Builder setOaidMd5(String oaid_md5) {
      this.oaid_md5 = oaid_md5;
      return this;
    }

    public Builder setCaid(String caid) {
      this.caid = caid;
      return this;
    }

    public Builder setCaidMd5(String caid_md5) {
      this.caid_md5 = caid_md5;
      return this;
    }

    public Builder setAndroidId(String android_id) {
      this.android_id = android_id;
      return this;
    }

    public Builder setAndroidIdM5(String android_id_m5) {
      this.android_id_m5 = android_id_m5;
      return this;
    }

    @Override
    public Device build() {
      // buildUnknownFields gathers the bytes added through addUnknownField(s), including numbers
      // kept by decode for unrecognised devicetype values.
      return new Device(this, super.buildUnknownFields());
    }
  }

  /**
   * Converts between Device and protobuf bytes. encodedSize and encode must skip exactly the same
   * fields, or the size computed for a nested or length-prefixed Device would disagree with the
   * bytes actually written.
   */
  private static final class ProtoAdapter_Device extends ProtoAdapter<Device> {
    public ProtoAdapter_Device() {
      // LENGTH_DELIMITED because a Device nested in another message is written as a key, a length
      // and its bytes. PROTO_3 matches the implicit-default rules that encode and decode follow.
      super(FieldEncoding.LENGTH_DELIMITED, Device.class, "type.googleapis.com/com.tencent.protocol.sspservice.Device", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(Device value) {
      // Sums the size of each non-default field with its key, plus the raw unknown bytes. For
      // example, a Device with ua "abc" and nothing else set is 1 key byte + 1 length byte + 3 = 5
      // bytes.
      return (!Objects.equals(value.ua, "") ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.ua) : 0)
          + (!Objects.equals(value.ip, "") ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.ip) : 0)
          + (!Objects.equals(value.ipv6, "") ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.ipv6) : 0)
          + (!Objects.equals(value.language, "") ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.language) : 0)
          + (!Objects.equals(value.geo, null) ? Geo.ADAPTER.encodedSizeWithTag(5, value.geo) : 0)
          + (!Objects.equals(value.brand, "") ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.brand) : 0)
          + (!Objects.equals(value.model, "") ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.model) : 0)
          + (!Objects.equals(value.os, "") ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.os) : 0)
          + (!Objects.equals(value.osv, "") ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.osv) : 0)
          + (!Objects.equals(value.width, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.width) : 0)
          + (!Objects.equals(value.height, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.height) : 0)
          + (!Objects.equals(value.orientation, "") ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.orientation) : 0)
          + (!Objects.equals(value.network, "") ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.network) : 0)
          + (!Objects.equals(value.carrier, "") ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.carrier) : 0)
          + (!Objects.equals(value.devicetype, DeviceType.DEVICE_UNKNOWN) ? DeviceType.ADAPTER.encodedSizeWithTag(15, value.devicetype) : 0)
          + (!Objects.equals(value.idfa, "") ? ProtoAdapter.STRING.encodedSizeWithTag(16, value.idfa) : 0)
          + (!Objects.equals(value.idfa_md5, "") ? ProtoAdapter.STRING.encodedSizeWithTag(17, value.idfa_md5) : 0)
          + (!Objects.equals(value.imei, "") ? ProtoAdapter.STRING.encodedSizeWithTag(18, value.imei) : 0)
          + (!Objects.equals(value.imei_md5, "") ? ProtoAdapter.STRING.encodedSizeWithTag(19, value.imei_md5) : 0)
          + (!Objects.equals(value.oaid, "") ? ProtoAdapter.STRING.encodedSizeWithTag(20, value.oaid) : 0)
          + (!Objects.equals(value.oaid_md5, "") ? ProtoAdapter.STRING.encodedSizeWithTag(21, value.oaid_md5) : 0)
          + (!Objects.equals(value.caid, "") ? ProtoAdapter.STRING.encodedSizeWithTag(22, value.caid) : 0)
          + (!Objects.equals(value.caid_md5, "") ? ProtoAdapter.STRING.encodedSizeWithTag(23, value.caid_md5) : 0)
          + (!Objects.equals(value.android_id, "") ? ProtoAdapter.STRING.encodedSizeWithTag(24, value.android_id) : 0)
          + (!Objects.equals(value.android_id_m5, "") ? ProtoAdapter.STRING.encodedSizeWithTag(25, value.android_id_m5) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes the known fields in ascending tag order, each only when it differs from its default,
     * then appends the unknown bytes unchanged.
     */
    @Override
    public void encode(ProtoWriter writer, Device value) throws IOException {
      if (!Objects.equals(value.ua, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ua);
      if (!Objects.equals(value.ip, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ip);
      if (!Objects.equals(value.ipv6, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ipv6);
      if (!Objects.equals(value.language, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.language);
      // geo is the one field whose "absent" value is null rather than an empty or zero value.
      if (!Objects.equals(value.geo, null)) Geo.ADAPTER.encodeWithTag(writer, 5, value.geo);
      if (!Objects.equals(value.brand, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.brand);
      if (!Objects.equals(value.model, "")) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.model);
      if (!Objects.equals(value.os, "")) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.os);
      if (!Objects.equals(value.osv, "")) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.osv);
      // The int is boxed for Objects.equals and compared against Integer 0, so only an exact zero
      // is skipped.
      if (!Objects.equals(value.width, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.width);
      if (!Objects.equals(value.height, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.height);
      if (!Objects.equals(value.orientation, "")) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.orientation);
      if (!Objects.equals(value.network, "")) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.network);
      if (!Objects.equals(value.carrier, "")) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.carrier);
      // An unrecognised number kept by decode never appears here, because devicetype stayed
      // DEVICE_UNKNOWN; that number is emitted once, through the unknown bytes below.
      if (!Objects.equals(value.devicetype, DeviceType.DEVICE_UNKNOWN)) DeviceType.ADAPTER.encodeWithTag(writer, 15, value.devicetype);
      if (!Objects.equals(value.idfa, "")) ProtoAdapter.STRING.encodeWithTag(writer, 16, value.idfa);
      if (!Objects.equals(value.idfa_md5, "")) ProtoAdapter.STRING.encodeWithTag(writer, 17, value.idfa_md5);
      if (!Objects.equals(value.imei, "")) ProtoAdapter.STRING.encodeWithTag(writer, 18, value.imei);
      if (!Objects.equals(value.imei_md5, "")) ProtoAdapter.STRING.encodeWithTag(writer, 19, value.imei_md5);
      if (!Objects.equals(value.oaid, "")) ProtoAdapter.STRING.encodeWithTag(writer, 20, value.oaid);
      if (!Objects.equals(value.oaid_md5, "")) ProtoAdapter.STRING.encodeWithTag(writer, 21, value.oaid_md5);
      if (!Objects.equals(value.caid, "")) ProtoAdapter.STRING.encodeWithTag(writer, 22, value.caid);
      if (!Objects.equals(value.caid_md5, "")) ProtoAdapter.STRING.encodeWithTag(writer, 23, value.caid_md5);
      if (!Objects.equals(value.android_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 24, value.android_id);
      if (!Objects.equals(value.android_id_m5, "")) ProtoAdapter.STRING.encodeWithTag(writer, 25, value.android_id_m5);
      // Unknown fields go after the known ones. A protobuf reader accepts fields in any order, so
      // this only changes byte layout, not the decoded result.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Device decode(ProtoReader reader) throws IOException {
      // A fresh Builder supplies the defaults for every tag missing from the input, mirroring the
      // fields encode skipped.
      Builder builder = new Builder();
      // The token marks where this message's bytes begin and must be passed back to
      // endMessageAndGetUnknownFields once the loop ends.
      long token = reader.beginMessage();
      int tag;
      // nextTag returns -1 when this message's bytes are used up, which also stops the loop at the
      // end of a nested Device.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // Each setter overwrites the previous value, so if a tag appears twice the later
          // occurrence wins, geo included.
          case 1: builder.setUa(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setIp(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setIpv6(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.setLanguage(ProtoAdapter.STRING.decode(reader)); break;
          // Geo's adapter reads the nested bytes and returns a Geo, which replaces any geo already
          // set.
          case 5: builder.setGeo(Geo.ADAPTER.decode(reader)); break;
          case 6: builder.setBrand(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.setModel(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.setOs(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.setOsv(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.setWidth(ProtoAdapter.INT32.decode(reader)); break;
          case 11: builder.setHeight(ProtoAdapter.INT32.decode(reader)); break;
          case 12: builder.setOrientation(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.setNetwork(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.setCarrier(ProtoAdapter.STRING.decode(reader)); break;
          // An unrecognised enum number must not be dropped, so it is kept as a VARINT unknown
          // field. devicetype then keeps its current value, DEVICE_UNKNOWN unless an earlier tag
          // 15 set it.
          case 15: {
            try {
              builder.setDevicetype(DeviceType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 16: builder.setIdfa(ProtoAdapter.STRING.decode(reader)); break;
          case 17: builder.setIdfaMd5(ProtoAdapter.STRING.decode(reader)); break;
          case 18: builder.setImei(ProtoAdapter.STRING.decode(reader)); break;
          case 19: builder.setImeiMd5(ProtoAdapter.STRING.decode(reader)); break;
          case 20: builder.setOaid(ProtoAdapter.STRING.decode(reader)); break;
          case 21: builder.setOaidMd5(ProtoAdapter.STRING.decode(reader)); break;
          case 22: builder.setCaid(ProtoAdapter.STRING.decode(reader)); break;
          case 23: builder.setCaidMd5(ProtoAdapter.STRING.decode(reader)); break;
          case 24: builder.setAndroidId(ProtoAdapter.STRING.decode(reader)); break;
          case 25: builder.setAndroidIdM5(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The reader records the skipped field itself, and those bytes come back from
            // endMessageAndGetUnknownFields below.
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      // Adds the reader's skipped fields after any devicetype numbers already added above.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      // The constructor's null checks do not fail for decoded input, because every field not read
      // keeps its Builder default.
      return builder.build();
    }

    @Override
    public Device redact(Device value) {
      Builder builder = value.newBuilder();
      if (builder.geo != null) builder.geo = Geo.ADAPTER.redact(builder.geo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
