package com.ss.android.socialbase.downloader.impls;

import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.model.Header;
import com.ss.android.socialbase.downloader.network.HeadResponse;
import com.ss.android.socialbase.downloader.network.IHeadService;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HEAD over the shared OkHttp client of DownloadComponentManager; the body is closed at once.
 */
public class HeadServiceImpl implements IHeadService {

    @Override
    public HeadResponse head(String url, List<Header> headers) throws IOException {
        Request.Builder builder = new Request.Builder().url(url).head();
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
        final Response response = call.execute();
        // A HEAD answer has no body, so closing it at once frees the connection; the status code
        // and headers stay readable on the closed Response.
        response.close();
        return new HeadResponse() {
            @Override
            public void cancel() {
                // This cancels the call, which has already returned by this point.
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
