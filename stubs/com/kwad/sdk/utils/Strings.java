// Stand-in for the closed Kuaishou ad SDK's Strings helper (not served): joins the parts, skipping nulls.
package com.kwad.sdk.utils;

public class Strings {
  public static String join(String... parts) {
    StringBuilder sb = new StringBuilder();
    for (String part : parts) {
      if (part != null) {
        sb.append(part);
      }
    }
    return sb.toString();
  }
}
