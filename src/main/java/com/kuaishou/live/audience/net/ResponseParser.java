/*
 * Turns raw response text into a typed value, and may throw JSONException.
 */
package com.kuaishou.live.audience.net;

import org.json.JSONException;

public interface ResponseParser<T> {
  T parse(String data) throws JSONException;
}
