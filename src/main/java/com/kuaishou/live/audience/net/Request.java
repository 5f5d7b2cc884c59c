package com.kuaishou.live.audience.net;

import com.kuaishou.live.audience.api.LiveAudienceInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * One HTTP GET of an audience API call, run on RequestExecutor's threads: the body is turned into
 * a result by the parser and handed to the listener, or the failure is.
 */
public class Request<T> implements Runnable {

  /**
   * Called once per run. When anything failed, error is non-null and result stays null.
   */
  public interface ResponseListener<T> {
    void onResult(T result, Throwable error);
  }

  private final LiveAudienceInfo info;
  private final ResponseParser<T> parser;
  /**
   * Not final, so set it before the request runs. With no listener the outcome is dropped.
   */
  private ResponseListener<T> listener;

  public Request(LiveAudienceInfo info, ResponseParser<T> parser) {
    this.info = info;
    this.parser = parser;
  }

  public void setListener(ResponseListener<T> listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    T result = null;
    Throwable error = null;
    try {
      StringBuilder url = new StringBuilder(info.host).append(info.path);
      // Uses '&' when the path already holds a query, so "/x?a=1" gets "&b=2".
      char sep = url.indexOf("?") < 0 ? '?' : '&';
      for (Map.Entry<String, String> param : info.params.entrySet()) {
        // A param with a null value is dropped, key and all.
        if (param.getValue() == null) {
          continue;
        }
        // Form encoding: a space becomes "+", so "a b" is sent as "a+b".
        url.append(sep).append(URLEncoder.encode(param.getKey(), "UTF-8"))
            .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
        sep = '&';
      }
      HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
      for (Map.Entry<String, String> header : info.headers.entrySet()) {
        connection.setRequestProperty(header.getKey(), header.getValue());
      }
      try {
        // HttpURLConnection throws here for status 400 and above, and that reaches the listener as
        // the error.
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
          out.write(buffer, 0, n);
        }
        // Reached only when the whole body was read. disconnect below runs either way.
        in.close();
        // The body is decoded as UTF-8 whatever charset the response declares.
        result = parser.parse(out.toString("UTF-8"));
      } finally {
        connection.disconnect();
      }
    } catch (Throwable t) {
      error = t;
    }
    // Runs on the thread that ran the request.
    if (listener != null) {
      listener.onResult(result, error);
    }
  }
}
