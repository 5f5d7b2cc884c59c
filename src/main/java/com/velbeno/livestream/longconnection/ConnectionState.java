package com.velbeno.livestream.longconnection;

import java.util.ArrayList;
import java.util.List;

public class ConnectionState {
  private long endTime;
  private int retryCount;
  private int attempts;
  public final List<String> addresses = new ArrayList<>();
  private long startTime;
  private LongConnection.ConnectionListener endpoint;
  private int resultCode;
  private int feedCount;

  /**
   * Returns this so the start stamp can be chained; markEnd does the same for the end stamp.
   */
  public ConnectionState markStart() {
    startTime = System.currentTimeMillis();
    return this;
  }

  public void setRetryCount(int count) {
    retryCount = count;
  }

  public void setEndpoint(LongConnection.ConnectionListener endpoint) {
    this.endpoint = endpoint;
  }

  public void addAddress(String item) {
    // Keeps the list free of duplicates, so adding the same address twice leaves one entry; lookup
    // is linear in the list size.
    if (!addresses.contains(item)) {
      addresses.add(item);
    }
  }

  public int getAttempts() {
    return attempts;
  }

  public ConnectionState markEnd() {
    endTime = System.currentTimeMillis();
    return this;
  }

  public void incrementAttempts() {
    attempts++;
  }

  public int getRetryCount() {
    return retryCount;
  }

  /**
   * Result of the last connection step: 0 entered, 1051 closed before entering, the server's error
   * code, -1 a channel error, -2 a client error.
   */
  public void setResultCode(int code) {
    resultCode = code;
  }

  public void onFeedReceived() {
    feedCount++;
  }

  /**
   * A new attempt of the same connection counts as one more retry.
   */
  public void onReconnect() {
    retryCount++;
  }
}
