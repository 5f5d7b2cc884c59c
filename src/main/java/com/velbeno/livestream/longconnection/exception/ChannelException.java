package com.velbeno.livestream.longconnection.exception;

/**
 * A failure of the long connection that arose in the channel.
 */
public class ChannelException extends ConnectionException {
  /**
   * This wraps the channel's failure, so getMessage() returns cause's toString(), or null.
   */
  public ChannelException(Throwable cause) {
    super(cause);
  }
}
