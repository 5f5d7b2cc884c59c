// Stand-in for the closed Kuaishou ad SDK's developer-settings plugin (not served): holds no values.
package com.kwad.sdk.plugin;

public class DevelopMangerPlugin {
  public DevelopValue getDevelopValue(String key) {
    return null;
  }

  public static class DevelopValue {
    private Object value;

    public Object getValue() {
      return value;
    }
  }
}
