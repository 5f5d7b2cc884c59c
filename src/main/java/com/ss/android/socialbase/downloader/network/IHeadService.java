package com.ss.android.socialbase.downloader.network;

import com.ss.android.socialbase.downloader.model.Header;

import java.io.IOException;
import java.util.List;

/**
 * Sends a HEAD request to a url with the given headers.
 */
public interface IHeadService {
    HeadResponse head(String url, List<Header> headers) throws IOException;
}
