// Stand-in for the closed Kuaishou ad SDK's PluginManager (not served): makes one instance per plugin class.
package com.kwad.sdk.plugin;

import java.util.HashMap;
import java.util.Map;

public class PluginManager {
  private static final Map<Class<?>, Object> plugins = new HashMap<>();

  public static synchronized <T> T get(Class<T> cls) {
    Object plugin = plugins.get(cls);
    if (plugin == null) {
      try {
        plugin = cls.newInstance();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
      plugins.put(cls, plugin);
    }
    return (T) plugin;
  }
}
