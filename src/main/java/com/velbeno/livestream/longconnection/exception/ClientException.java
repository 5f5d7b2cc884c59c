package com.velbeno.livestream.longconnection.exception;

/**
 * A failure of the long connection that arose in the client.
 */
public class ClientException extends ConnectionException {
  /**
   * The client-side failure becomes both the cause and the message of this exception.
   */
  public ClientException(Throwable cause) {
    super(cause);
  }
}
