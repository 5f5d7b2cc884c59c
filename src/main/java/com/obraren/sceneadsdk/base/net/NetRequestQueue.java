package com.obraren.sceneadsdk.base.net;

import android.content.Context;
import android.os.SystemClock;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * SDK 共用的 Volley 请求队列。网络层直接用 HttpURLConnection，不依赖 Apache HttpClient。
 */
public class NetRequestQueue {

    /**
     * volatile with double-checked locking gives one queue for the process, created on first use.
     */
    private static volatile RequestQueue sRequestQueue;

    public static RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            synchronized (NetRequestQueue.class) {
                if (sRequestQueue == null) {
                    // Uses the application context, so the static queue holds no Activity.
                    File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
                    // The disk cache exists, but NetRequest turns caching off for each request.
                    sRequestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new UrlConnectionNetwork());
                    sRequestQueue.start();
                }
            }
        }
        return sRequestQueue;
    }

    private static class UrlConnectionNetwork implements Network {

        @Override
        public NetworkResponse performRequest(Request<?> request) throws VolleyError {
            long start = SystemClock.elapsedRealtime();
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                // Volley's timeout applies to both connect and read, for example 10000 ms each.
                connection.setConnectTimeout(request.getTimeoutMs());
                connection.setReadTimeout(request.getTimeoutMs());
                connection.setUseCaches(false);
                connection.setRequestMethod(methodName(request.getMethod()));
                // getHeaders may throw AuthFailureError, which is rethrown unchanged below.
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                int method = request.getMethod();
                // Only POST and PUT send a body. GET and DELETE never do, even when JSON is set.
                byte[] body = method == Request.Method.POST || method == Request.Method.PUT ? request.getBody() : null;
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", request.getBodyContentType());
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                }
                int status = connection.getResponseCode();
                // For error statuses the body comes from getErrorStream. That stream can be null,
                // which gives an empty body.
                InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                byte[] data = in != null ? readAll(in) : new byte[0];
                List<Header> headers = new ArrayList<>();
                for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                    // HttpURLConnection reports the status line under a null key, so it is
                    // skipped.
                    if (entry.getKey() == null) {
                        continue;
                    }
                    for (String value : entry.getValue()) {
                        headers.add(new Header(entry.getKey(), value));
                    }
                }
                // notModified is always false, since caching is off.
                NetworkResponse response = new NetworkResponse(status, data, false,
                        SystemClock.elapsedRealtime() - start, headers);
                // Any status outside 200–299 becomes a ServerError carrying the response, so the
                // fail listener still sees status and body.
                if (status < 200 || status > 299) {
                    throw new ServerError(response);
                }
                return response;
            } catch (SocketTimeoutException e) {
                throw new TimeoutError();
            } catch (AuthFailureError e) {
                throw e;
            } catch (IOException e) {
                throw new NoConnectionError(e);
            } finally {
                // disconnect runs on every path, including errors.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private static String methodName(int method) {
            switch (method) {
                case Request.Method.POST:
                    return "POST";
                case Request.Method.PUT:
                    return "PUT";
                case Request.Method.DELETE:
                    return "DELETE";
                // Any other method code, such as HEAD or PATCH, is sent as GET.
                default:
                    return "GET";
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            // try-with-resources closes the stream even if reading fails.
            try (InputStream input = in) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                // Reads in 4 KB chunks until read returns -1.
                while ((n = input.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        }
    }
}
