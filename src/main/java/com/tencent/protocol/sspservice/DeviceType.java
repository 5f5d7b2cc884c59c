/*
 * Lists device kinds as a proto3 enum whose constants carry their wire numbers. fromValue maps a
 * number back to its constant and returns null for anything outside 0 to 5. The nested adapter
 * treats DEVICE_UNKNOWN as the identity value for proto3 encoding.
 */
package com.tencent.protocol.sspservice;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum DeviceType implements WireEnum {
  DEVICE_UNKNOWN(0),

  PHONE_TABLET(1),

  PC(2),

  TV(3),

  PHONE(4),

  TABLET(5);

  public static final ProtoAdapter<DeviceType> ADAPTER = new DeviceTypeAdapter();

  public final int value;

  DeviceType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static DeviceType fromValue(int value) {
    switch (value) {
      case 0: return DEVICE_UNKNOWN;
      case 1: return PHONE_TABLET;
      case 2: return PC;
      case 3: return TV;
      case 4: return PHONE;
      case 5: return TABLET;
      default: return null;
    }
  }

  /**
   * Delegates lookup to the enum's own switch, so the adapter and direct callers always agree on
   * the mapping.
   */
  private static final class DeviceTypeAdapter extends EnumAdapter<DeviceType> {
    public DeviceTypeAdapter() {
      super(DeviceType.class, Syntax.PROTO_3, DeviceType.DEVICE_UNKNOWN);
    }

    @Override
    public DeviceType fromValue(int value) {
      return DeviceType.fromValue(value);
    }
  }
}
