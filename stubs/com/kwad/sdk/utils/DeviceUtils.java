// Stand-in for the closed Kuaishou ad SDK's DeviceUtils (not served): reads android.os.Build.
package com.kwad.sdk.utils;

import android.os.Build;

public class DeviceUtils {
  public static String getBrand() {
    return Build.BRAND;
  }

  public static String getModel() {
    return Build.MODEL;
  }
}
