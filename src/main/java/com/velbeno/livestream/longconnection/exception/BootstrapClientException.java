package com.velbeno.livestream.longconnection.exception;

/**
 * The socket to the live server could not be set up or connected.
 */
public class BootstrapClientException extends ClientException {
  /**
   * The message is taken from cause, and it is null when cause is null.
   */
  public BootstrapClientException(Throwable cause) {
    super(cause);
  }
}
