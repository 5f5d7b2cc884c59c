// Stand-in for the closed Kuaishou ad SDK's NetworkRequest base (not served): holds the params a subclass adds.
package com.kwad.sdk.core.network;

import java.util.HashMap;
import java.util.Map;

public abstract class NetworkRequest extends BaseRequest {
  private final Map<String, String> params = new HashMap<>();

  public abstract String getUrl();

  protected abstract void onPrepareRequest();

  protected abstract void onRequestEnd();

  public void addParam(String key, String value) {
    params.put(key, value);
  }

  public Map<String, String> getParams() {
    return params;
  }

  public Map<String, String> getHeaders() {
    return null;
  }
}
