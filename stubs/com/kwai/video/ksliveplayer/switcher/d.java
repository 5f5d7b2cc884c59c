// Stand-in for the closed Kwai live player's CDN switcher (not served): a() is the instance, a(listener) registers a listener.
package com.kwai.video.ksliveplayer.switcher;

import java.util.ArrayList;
import java.util.List;

public class d {
  private static final d INSTANCE = new d();
  private final List<a_2> listeners = new ArrayList<>();

  public static d a() {
    return INSTANCE;
  }

  public void a(a_2 listener) {
    listeners.add(listener);
  }
}
