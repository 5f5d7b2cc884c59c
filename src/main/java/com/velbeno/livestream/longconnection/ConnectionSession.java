/*
 * Single callback for ConnectionException, installed through
 * LongConnectionClient.addExceptionListener.
 */
package com.velbeno.livestream.longconnection;

import com.velbeno.livestream.longconnection.exception.ConnectionException;

public interface ConnectionSession {
  void onException(ConnectionException e);
}
