package com.velbeno.livestream.longconnection.exception;

/**
 * Base of the failures a long connection reports.
 */
public class ConnectionException extends Exception {
  /**
   * With neither message nor cause, getMessage() and getCause() both return null.
   */
  public ConnectionException() {
  }

  public ConnectionException(String message) {
    super(message);
  }

  public ConnectionException(Throwable cause) {
    super(cause);
  }
}
