package com.kuaishou.live.audience.api;

import android.text.TextUtils;

import java.util.HashMap;

import unnamed.LogSink;
import unnamed.LoggerFactory;
import unnamed.SignatureBuilder;

/**
 * Builds the audience API calls: the watching-list poll of a live stream and its end-of-live info.
 * The host is the configured one, or the debug host of the callback when that is enabled. Each call
 * is signed over its path and params (__sig3).
 */
public class LiveAudienceApi {
  public static final String PATH_WATCHING_LIST = "/rest/live/audience/watchingList";
  public static final String PATH_END_INFO = "/rest/live/audience/endInfo";

  public static LiveAudienceInfo buildRequest(String liveStreamId, int sequenceId) {
    LiveAudienceInfo info = build(PATH_WATCHING_LIST, liveStreamId);
    // Put in before sign() so that the signature covers sequenceId.
    info.params.put("sequenceId", String.valueOf(sequenceId));
    return sign(info);
  }

  public static LiveAudienceInfo buildInfoRequest(String liveStreamId) {
    return sign(build(PATH_END_INFO, liveStreamId));
  }

  /**
   * The calls are GETs: all they send is in the params.
   */
  private static LiveAudienceInfo sign(LiveAudienceInfo info) {
    // Returns the same instance it was given.
    SignatureBuilder.signRequest(info.path, new HashMap<String, String>(), info.params);
    return info;
  }

  private static LiveAudienceInfo build(String path, String liveStreamId) {
    LiveAudienceInfo info = new LiveAudienceInfo();
    LiveAudienceConfig config = LoggerFactory.getInstance().getApiConfig();
    LogSink callback = LoggerFactory.getInstance().getCallback();
    if (callback != null && callback.isEnabled() && !TextUtils.isEmpty(callback.getTag())) {
      info.host = "http://" + callback.getTag();
    } else if (config != null) {
      info.host = config.host;
    }
    info.path = path;
    // Put in even when null, because Request drops null values when it builds the URL.
    info.params.put("liveStreamId", liveStreamId);
    // Without commonParams only liveStreamId, plus sequenceId for the poll, is sent.
    if (config != null && config.commonParams != null) {
      CommonParams common = config.commonParams;
      info.params.put("appName", common.getAppName());
      info.params.put("sdkVersion", common.getSdkVersionName());
      info.params.put("appVersion", common.getAppVersion());
      info.params.put("platform", common.getPlatform());
      info.params.put("sessionId", common.getSessionId());
      info.params.put("language", common.getLanguage());
      info.params.put("country", common.getCountry());
      info.params.put("countryCode", common.getCountryCode());
      info.params.put("brand", common.getBrand());
      info.params.put("model", common.getModel());
      info.params.put("latitude", common.getLatitudeText());
      info.params.put("longitude", common.getLongitudeText());
      info.params.put("packageName", common.getPackageName());
      // The header is set only for a non-null agent. The other common values go in as params even
      // when null.
      if (common.getUserAgent() != null) {
        info.headers.put("User-Agent", common.getUserAgent());
      }
    }
    return info;
  }
}
