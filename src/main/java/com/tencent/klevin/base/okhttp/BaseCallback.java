/*
 * Outcome hooks for an OkHttp request producing T: success with a value, request failure, refusal
 * with a string code, or error with a numeric code.
 */
package com.tencent.klevin.base.okhttp;

import okhttp3.Request;
import okhttp3.Response;

public interface BaseCallback<T> {

  void onSuccess(Response response, T t);

  void onFailure(Request request, Exception e);

  void onFalse(Response response, String errorCode);

  void onError(Response response, int errorCode, Exception e);

}
