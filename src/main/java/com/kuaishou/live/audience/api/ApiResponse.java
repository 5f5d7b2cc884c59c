package com.kuaishou.live.audience.api;

/**
 * Result of an audience API call: the server's code and message, and the parsed data.
 */
public class ApiResponse<T> {
  /**
   * All three fields are final and set only by the constructor. data may be null.
   */
  private final int code;
  private final String message;
  private final T data;

  public ApiResponse(int code, String message, T data) {
    this.code = code;
    this.message = message;
    this.data = data;
  }

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  public T getData() {
    return data;
  }
}
