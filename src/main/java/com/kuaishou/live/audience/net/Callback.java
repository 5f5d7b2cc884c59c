/*
 * Receives one asynchronous outcome: either a success value or a failure.
 */
package com.kuaishou.live.audience.net;

public interface Callback<T> {

  void onSuccess(T data);

  void onError(Throwable error);
}
