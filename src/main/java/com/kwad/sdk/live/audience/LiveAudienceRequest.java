/*
 * Same shape as the info request, but built with LiveAudienceApi.buildRequest from a URL and an
 * app id. The resulting LiveAudienceInfo supplies the host-plus-path URL, the non-empty parameters
 * and the headers that NetworkRequest sends.
 */
package com.kwad.sdk.live.audience;

import android.text.TextUtils;

import com.kuaishou.live.audience.api.LiveAudienceApi;
import com.kuaishou.live.audience.api.LiveAudienceInfo;
import com.kwad.sdk.core.network.NetworkRequest;
import com.kwad.sdk.utils.Strings;

import java.util.Map;

public class LiveAudienceRequest extends NetworkRequest {
  private LiveAudienceInfo liveInfo;

  public LiveAudienceRequest(String urlAddress, int appId) {
    liveInfo = LiveAudienceApi.buildRequest(urlAddress, appId);
  }

  @Override
  public String getUrl() {
    return Strings.join(liveInfo.host, liveInfo.path);
  }

  @Override
  protected void onPrepareRequest() {
  }

  /**
   * Null or empty values are dropped before addParam, so params {a:"1", b:""} send only a=1.
   * super.getParams() returns everything added so far.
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
