// Stand-in for the closed Kuaishou ad SDK's SdkConstants (not served).
package com.kwad.sdk;

public class SdkConstants {
  public static final String PACKAGE_NAME = "com.kwad.sdk";
}
