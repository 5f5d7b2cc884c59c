package com.kuaishou.live.audience.api;

/**
 * API settings handed to LoggerFactory.setApiConfig: the server host and the common parameters.
 */
public class LiveAudienceConfig {
  /**
   * Either field may be null. LiveAudienceApi checks each one before using it.
   */
  public final String host;
  public final CommonParams commonParams;

  public LiveAudienceConfig(String host, CommonParams commonParams) {
    this.host = host;
    this.commonParams = commonParams;
  }
}
