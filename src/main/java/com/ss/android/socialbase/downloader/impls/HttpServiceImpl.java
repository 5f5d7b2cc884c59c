package com.ss.android.socialbase.downloader.impls;

import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.model.Header;
import com.ss.android.socialbase.downloader.network.HttpResponse;
import com.ss.android.socialbase.downloader.network.IHttpService;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * GET over the shared OkHttp client of DownloadComponentManager.
 */
public class HttpServiceImpl implements IHttpService {

    @Override
    public HttpResponse downloadWithConnection(int maxBytes, String url, List<Header> headers) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Header header : headers) {
                // Entries with a null name or value are skipped, because OkHttp's addHeader throws
                // on null.
                if (header != null && header.getName() != null && header.getValue() != null) {
                    builder.addHeader(header.getName(), header.getValue());
                }
            }
        }
        final Call call = DownloadComponentManager.getOkHttpClient().newCall(builder.build());
        // The response stays open for reading; the caller must call end() when done, or the
        // connection is never given back to the client's pool.
        final Response response = call.execute();
        return new HttpResponse() {
            @Override
            public InputStream getInputStream() throws IOException {
                // body() can be null on some OkHttp responses, so a missing body becomes an
                // IOException that names the url.
                ResponseBody body = response.body();
                if (body == null) {
                    throw new IOException("no response body: " + url);
                }
                return body.byteStream();
            }

            @Override
            public void end() {
                // Closing also closes a stream that getInputStream handed out.
                response.close();
            }

            @Override
            public void cancel() {
                // Only the call: the reading thread closes the response itself (end()).
                call.cancel();
            }

            @Override
            public int getResponseCode() {
                return response.code();
            }

            @Override
            public String getResponseHeaderField(String name) {
                return response.header(name);
            }
        };
    }
}
