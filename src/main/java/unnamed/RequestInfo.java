package unnamed;

/**
 * Request metadata for the live service (implemented by LiveRequestInfo).
 */
public interface RequestInfo {
  String getAppName();

  String getPlatform();

  String getSessionId();

  String getSdkVersion();

  String getAppVersionCode();

  String getDeviceId();

  /**
   * Position comes as plain doubles in latitude, longitude order.
   */
  double getLatitude();

  double getLongitude();

  int getChannelType();

  int getNetworkType();

  String getAppId();

  String getPackageName();

  /**
   * Seconds, not milliseconds.
   */
  int getTimeoutSeconds();
}
