/*
 * Lists how a location was obtained, as a proto3 enum with wire numbers 0 to 3. fromValue returns
 * null for any other number, and such a number reaching Geo's decoder is kept there as an unknown
 * field. The adapter treats LOCATION_UNKNOWN as the identity value that proto3 encoding leaves
 * out.
 */
package com.tencent.protocol.sspservice;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum LocationType implements WireEnum {
  LOCATION_UNKNOWN(0),

  GPS_LOCATION(1),

  IP(2),

  USER_PROVIDED(3);

  public static final ProtoAdapter<LocationType> ADAPTER = new LocationTypeAdapter();

  public final int value;

  LocationType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static LocationType fromValue(int value) {
    switch (value) {
      case 0: return LOCATION_UNKNOWN;
      case 1: return GPS_LOCATION;
      case 2: return IP;
      case 3: return USER_PROVIDED;
      default: return null;
    }
  }

  private static final class LocationTypeAdapter extends EnumAdapter<LocationType> {
    public LocationTypeAdapter() {
      super(LocationType.class, Syntax.PROTO_3, LocationType.LOCATION_UNKNOWN);
    }

    @Override
    public LocationType fromValue(int value) {
      return LocationType.fromValue(value);
    }
  }
}
