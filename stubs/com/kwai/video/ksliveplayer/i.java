// Stand-in for the closed Kwai live player's log hook (not served): a(String) receives a log line.
package com.kwai.video.ksliveplayer;

public interface i {
  void a(String message);
}
