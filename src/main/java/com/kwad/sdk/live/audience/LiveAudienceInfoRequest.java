/*
 * Builds an HTTP request for live audience info. The constructor gets a LiveAudienceInfo from
 * LiveAudienceApi for a URL, and the NetworkRequest overrides then read from it: host plus path as
 * the URL, non-empty params as request parameters, and headers as request headers.
 */
package com.kwad.sdk.live.audience;

import android.text.TextUtils;

import com.kuaishou.live.audience.api.LiveAudienceApi;
import com.kuaishou.live.audience.api.LiveAudienceInfo;
import com.kwad.sdk.core.network.NetworkRequest;
import com.kwad.sdk.utils.Strings;

import java.util.Map;

public class LiveAudienceInfoRequest extends NetworkRequest {
  private LiveAudienceInfo liveInfo;

  public LiveAudienceInfoRequest(String urlAddress) {
    liveInfo = LiveAudienceApi.buildInfoRequest(urlAddress);
  }

  @Override
  public String getUrl() {
    return Strings.join(liveInfo.host, liveInfo.path);
  }

  @Override
  protected void onPrepareRequest() {
  }

  /**
   * Entries whose value is null or empty are skipped. With a null info or an empty params map, the
   * base parameters are returned unchanged.
   */
  @Override
  public Map<String, String> getParams() {
    if (liveInfo != null && liveInfo.params != null && liveInfo.params.size() > 0) {
      for (String key : liveInfo.params.keySet()) {
        if (TextUtils.isEmpty(liveInfo.params.get(key))) {
          continue;
        }
        addParam(key, liveInfo.params.get(key));
      }
      return super.getParams();
    }
    return super.getParams();
  }

  @Override
  public Map<String, String> getHeaders() {
    return liveInfo != null ? liveInfo.headers : null;
  }

  @Override
  protected void onRequestEnd() {
  }
}
