package com.ss.android.socialbase.downloader.network;

import com.ss.android.socialbase.downloader.model.Header;

import java.io.IOException;
import java.util.List;

/**
 * Opens a GET connection to a url with the given headers.
 */
public interface IHttpService {
    HttpResponse downloadWithConnection(int maxBytes, String url, List<Header> headers) throws IOException;
}
