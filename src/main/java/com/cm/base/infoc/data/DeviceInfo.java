/*
 * Gathers device, app and locale attributes for a report, mostly by delegating to DeviceUtils and
 * ReporterConfig, and flattens them into one ContentValues keyed by underscore-prefixed column
 * names. toContentValues builds that map once and keeps returning it until clearCache drops it, so
 * values that change on the device are only picked up after a clear.
 */
package com.cm.base.infoc.data;

import android.content.ContentValues;
import android.content.Context;

import com.cm.base.infoc.base.InfocReporter;

import java.util.TimeZone;

import unnamed.DeviceUtils;
import unnamed.ReporterConfig;

public class DeviceInfo {
  private Context context;
  private String channel;
  private ContentValues cache;
  private String uid;

  public DeviceInfo(Context context) {
    this.context = context;
  }

  /**
   * @return cmid
   */
  public String getCmid(){
    return "";
  }

  /**
   * @return xaid
   */
  public String getXaid(){
    return DeviceUtils.getAndroidId(context);
  }

  /**
   * @return Mobile Country Code
   */
  public short getMcc(){
    return DeviceUtils.getMccCode(context);
  }

  /**
   * @return Mobile Network Code
   */
  public short getMnc(){
    return DeviceUtils.getMncCode(context);
  }

  /**
   * @return SDK version
   */
  public String getSdkVersion() {
    return ReporterConfig.getSdkVersion();
  }

  /**
   * @return App version
   */
  public int getAppVersion(){
    return DeviceUtils.getAppVersionCode(context);
  }

  /**
   * @return sub channel
   */
  public String getChannel() {
    return channel;
  }

  /**
   * @return language
   */
  public String getLanguage() {
    return DeviceUtils.getLanguageCode(context);
  }

  /**
   * @return manufacturer of device
   */
  public String getBrand() {
    return DeviceUtils.getBrandName();
  }

  /**
   * @return user identification
   */
  public String getUid() {
    return uid;
  }

  /**
   * @return model of device
   */
  public String getModel() {
    return DeviceUtils.getModelName();
  }

  /**
   * @return ID of the default time zone
   */
  public String getTimezone(){
    return TimeZone.getDefault().getID();
  }

  /**
   * @return package name
   */
  public String getPackageName(){
    return context.getPackageName();
  }

  /**
   * @return system version
   */
  public String getOsVersion(){
    return DeviceUtils.getOsVersionName();
  }

  /**
   * @return system type
   */
  public byte getOsType(){
    return 1;
  }

  /**
   * @return API Level
   */
  public short getApiLevel(){
    return (short) DeviceUtils.getApiLevelCode();
  }

  /**
   * @return Current time in seconds
   */
  public int getTimestamp(){
    // Milliseconds are divided down to whole seconds and truncated to int, e.g. 12,345,678 ms
    // gives 12,345; this value is not part of the cached map.
    return (int) (System.currentTimeMillis() / 1000);
  }

  public String getBaseInfo() {
    // Returns the reporter singleton's current session id rather than any device attribute, and is
    // also left out of the cached map.
    return InfocReporter.getInstance().sessionId;
  }

  public void clearCache() {
    // Forces the next toContentValues call to query every getter again instead of returning the
    // stored map.
    cache = null;
  }

  public ContentValues toContentValues() {
    // Built lazily on the first call; channel and uid are read at that moment, so a null in either
    // is stored as a null entry.
    if(cache == null) {
      cache = new ContentValues();
      cache.put("_cmid", getCmid());
      cache.put("_xaid", getXaid());
      cache.put("_mcc", getMcc());
      cache.put("_mnc", getMnc());
      cache.put("_version_sdk", getSdkVersion());
      cache.put("_version_app", getAppVersion());
      cache.put("_channel", getChannel());
      cache.put("_language", getLanguage());
      cache.put("_brand", getBrand());
      cache.put("_model", getModel());
      cache.put("_timezone", getTimezone());
      cache.put("_package", getPackageName());
      cache.put("_osver", getOsVersion());
      cache.put("_os", getOsType());
      cache.put("_api_level", getApiLevel());
      cache.put("_uid", getUid());

    }
    // The same instance is returned on every call until clearCache, so a caller that edits it
    // changes what later callers see.
    return cache;
  }
}
