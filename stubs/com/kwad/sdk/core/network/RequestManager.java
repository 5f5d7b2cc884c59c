// Stand-in for the closed Kuaishou content SDK (not served): the SDK's request runner: a GET of the request's URL and params on a background thread.
package com.kwad.sdk.core.network;

import android.net.Uri;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public abstract class RequestManager<R extends BaseRequest, D extends BaseResultData> {
    private volatile boolean cancelled;

    protected abstract R createRequest();

    protected abstract D parseData(String body) throws JSONException;

    protected boolean enableMonitor() {
        return true;
    }

    protected boolean needRetry() {
        return true;
    }

    public void request(final RequestListener<R, D> listener) {
        cancelled = false;
        final R request = createRequest();
        if (listener instanceof RequestListenerAdapter) {
            ((RequestListenerAdapter<R, D>) listener).onStartRequest(request);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                int attempts = needRetry() ? 2 : 1;
                Exception failure = null;
                for (int i = 0; i < attempts && !cancelled; i++) {
                    try {
                        D data = parseData(fetch(request));
                        if (!cancelled) {
                            listener.onSuccess(request, data);
                        }
                        return;
                    } catch (Exception e) {
                        failure = e;
                    }
                }
                if (!cancelled) {
                    listener.onError(request, -1, String.valueOf(failure == null ? "cancelled" : failure.getMessage()));
                }
            }
        }).start();
    }

    public void cancel() {
        cancelled = true;
    }

    private String fetch(R request) throws IOException {
        if (!(request instanceof NetworkRequest)) {
            throw new IOException("no url");
        }
        NetworkRequest networkRequest = (NetworkRequest) request;
        Uri.Builder builder = Uri.parse(networkRequest.getUrl()).buildUpon();
        for (Map.Entry<String, String> entry : networkRequest.getParams().entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
        try {
            for (Map.Entry<String, String> entry : networkRequest.getHeaders().entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("http " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
