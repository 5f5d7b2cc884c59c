package com.velbeno.livestream.longconnection;

import com.velbeno.livestream.longconnection.exception.ChannelException;
import com.velbeno.livestream.longconnection.exception.ClientException;

/**
 * Receives failures of a connection, split by where they arose: server, channel or client.
 */
public interface LongConnectionConfig {

  void onServerError(LiveLongConnectionServerException e);

  void onChannelError(ChannelException e);

  void onClientError(ClientException e);

}
