package com.kuaishou.android.live.model;

/**
 * One candidate server of a race round, as "host:port".
 */
public class Horse {
  /**
   * Holds one "host:port" string. Nothing here checks that form.
   */
  public String mHostAndPort;
  public String mTag;
}
