/*
 * Reads developer-plugin switches to describe a live server override. isEnabled and getTag both
 * check the KEY_LIVE_SERVER_ENABLE value, and getTag returns its fixed host only when that value
 * is true. getMessage returns the KEY_LIVE_TEST_HORSE_PORT value as text, or an empty string when
 * it is absent.
 */
package com.kwad.sdk.live.slide.detail.params;

import com.kwad.sdk.plugin.DevelopMangerPlugin;
import com.kwad.sdk.plugin.PluginManager;

import unnamed.LogSink;

public class LiveServerConfig implements LogSink {
   @Override // unnamed.LogSink
   public String getTag() {
      boolean enabled = false;

      DevelopMangerPlugin.DevelopValue developValue = PluginManager.get(DevelopMangerPlugin.class).getDevelopValue("KEY_LIVE_SERVER_ENABLE");
      if (developValue != null) {
         // The cast unboxes the stored object, so a stored value that is not a Boolean throws
         // ClassCastException, and a null value throws NullPointerException.
         enabled = (Boolean) developValue.getValue();
      }
      return enabled ? "liveapi.test.example" : "";
   }

   @Override // unnamed.LogSink
   public boolean isEnabled() {
      DevelopMangerPlugin.DevelopValue developValue = PluginManager.get(DevelopMangerPlugin.class).getDevelopValue("KEY_LIVE_SERVER_ENABLE");
      if (developValue != null) {
         return ((Boolean) developValue.getValue()).booleanValue();
      }
      return false;
   }

   @Override // unnamed.LogSink
   public String getMessage() {
      DevelopMangerPlugin.DevelopValue developValue = PluginManager.get(DevelopMangerPlugin.class).getDevelopValue("KEY_LIVE_TEST_HORSE_PORT");
      // toString accepts a value of any type, so a number stored for this key comes back as its
      // decimal text.
      return developValue != null ? developValue.getValue().toString() : "";
   }
}
