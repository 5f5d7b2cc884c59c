// Stand-in for the closed Kuaishou ad SDK's LocationUtils (not served): has no location.
package com.kwad.sdk.utils;

import android.content.Context;
import android.location.Location;

public class LocationUtils {
  public static Location getLastKnownLocation(Context context) {
    return null;
  }
}
