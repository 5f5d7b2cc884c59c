package com.kuaishou.live.audience.api;

import java.util.HashMap;
import java.util.Map;

/**
 * One audience API call: host and path of the URL, its query params and its headers.
 */
public class LiveAudienceInfo {
  public String host;
  public String path;
  /**
   * HashMap: the params reach the URL in no fixed order.
   */
  public Map<String, String> params = new HashMap<>();
  public Map<String, String> headers = new HashMap<>();
}
