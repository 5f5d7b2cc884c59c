package com.velbeno.livestream.longconnection;

import com.velbeno.livestream.longconnection.exception.ConnectionException;

/**
 * An error the live server reported, with its error code.
 */
public class LiveLongConnectionServerException extends ConnectionException {
  public final int errorCode;

  public LiveLongConnectionServerException(int errorCode, String message) {
    super(message);
    this.errorCode = errorCode;
  }
}
