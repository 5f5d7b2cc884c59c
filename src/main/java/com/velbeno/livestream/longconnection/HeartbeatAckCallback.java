/*
 * Reports a time value named now together with a latency in milliseconds.
 */
package com.velbeno.livestream.longconnection;

public interface HeartbeatAckCallback {
  public void onServerTime(long now, long latencyMs);
}
