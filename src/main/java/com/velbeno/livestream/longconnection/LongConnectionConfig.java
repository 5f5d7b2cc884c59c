package com.velbeno.livestream.longconnection;

import com.velbeno.livestream.longconnection.exception.BootstrapClientException;
import com.velbeno.livestream.longconnection.exception.ChannelException;
import com.velbeno.livestream.longconnection.exception.ClientException;
import com.velbeno.livestream.longconnection.exception.EnterRoomTimeOutException;

/**
 * Receives failures of a connection, split by where they arose: server, channel or client.
 */
public interface LongConnectionConfig {

  void onServerError(LiveLongConnectionServerException e);

  void onChannelError(ChannelException e);

  void onClientError(ClientException e);

  /**
   * The socket could not be opened; reported as a client error unless overridden.
   */
  default void onBootstrapError(BootstrapClientException e) {
    onClientError(e);
  }

  /**
   * No enter-room answer came in time; reported as a client error unless overridden.
   */
  default void onEnterRoomTimeout(EnterRoomTimeOutException e) {
    onClientError(e);
  }

}
