package com.velbeno.livestream.longconnection.exception;

/**
 * The server did not acknowledge the enter-room request in time.
 */
public class EnterRoomTimeOutException extends ClientException {
  public EnterRoomTimeOutException() {
    // Callers can tell a timeout apart by finding a TimeoutException in getCause().
    super(new java.util.concurrent.TimeoutException("enter room timeout"));
  }
}
