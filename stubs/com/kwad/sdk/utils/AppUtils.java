// Stand-in for the closed Kuaishou ad SDK's AppUtils (not served): reads the package's version code.
package com.kwad.sdk.utils;

import android.content.Context;

public class AppUtils {
  public static int getVersionCode(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (Exception e) {
      return 0;
    }
  }
}
