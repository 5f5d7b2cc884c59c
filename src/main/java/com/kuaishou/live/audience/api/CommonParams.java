package com.kuaishou.live.audience.api;

/**
 * Parameters sent with every live audience API request.
 */
public interface CommonParams {
  /**
   * Any getter may return null. LiveAudienceApi puts the value in as is, and Request leaves null
   * params out of the URL.
   */
  String getLanguage();

  String getCountryCode();

  String getSdkVersionName();

  String getAppVersion();

  String getLatitudeText();

  String getLongitudeText();

  String getCountry();

  String getBrand();

  String getAppName();

  String getSessionId();

  String getPlatform();

  String getModel();

  String getUserAgent();

  String getPackageName();
}
