// Stand-in for the closed Kuaishou ad SDK's location proxy (not served).
package com.kwad.sdk.export.proxy;

public interface AdLocationProxy {
  double getLatitude();

  double getLongitude();
}
