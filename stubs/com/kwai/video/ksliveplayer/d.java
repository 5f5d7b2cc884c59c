// Stand-in for the closed Kwai live player's options (not served): a = weak-network hint, b = alarm report, c = catch-up.
package com.kwai.video.ksliveplayer;

public class d {
  public boolean a;
  public boolean b;
  public boolean c;
}
