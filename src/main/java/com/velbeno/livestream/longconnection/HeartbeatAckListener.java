/*
 * Adds a latency-only heartbeat callback on top of HeartbeatAckCallback; it is registered through
 * addHeartbeatListener.
 */
package com.velbeno.livestream.longconnection;

public interface HeartbeatAckListener extends HeartbeatAckCallback {
  void onHeartbeat(long latencyMs);
}
