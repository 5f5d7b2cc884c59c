// Stand-in for the closed Kwai live player's entry class (not served, obfuscated name kept as callers write it): keeps the log hook and options, plays nothing.
package com.kwai.video.ksliveplayer;

import android.app.Application;

public class c {
  private static i logger;
  private static d options;

  public static void a(i log) {
    logger = log;
  }

  public static void a(Application application, d playerOptions) {
    options = playerOptions;
  }
}
