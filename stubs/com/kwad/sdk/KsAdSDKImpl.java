// Stand-in for the closed Kuaishou ad SDK's KsAdSDKImpl (not served): holds the context, app id and location proxy the host sets.
package com.kwad.sdk;

import android.content.Context;

import com.kwad.sdk.export.proxy.AdLocationProxy;

public class KsAdSDKImpl {
  private static final KsAdSDKImpl INSTANCE = new KsAdSDKImpl();
  private Context context;
  private String appId;
  private AdLocationProxy proxyForAdLocation;

  public static KsAdSDKImpl get() {
    return INSTANCE;
  }

  public Context getContext() {
    return context;
  }

  public String getAppId() {
    return appId;
  }

  public AdLocationProxy getProxyForAdLocation() {
    return proxyForAdLocation;
  }
}
