/*
 * Gives a live request client its identity and location fields through RequestInfo. Unlike
 * LiveCommonParams, it returns the coordinates as raw doubles, using the same order: location
 * proxy, then last known location, then 0.0. The app version code is read from the SDK context on
 * each call; the device id, channel, network type and timeout are fixed.
 */
package com.kwad.sdk.live.slide.detail.params;

import android.location.Location;

import com.kwad.sdk.KsAdSDKImpl;
import com.kwad.sdk.SdkConstants;
import com.kwad.sdk.export.proxy.AdLocationProxy;
import com.kwad.sdk.utils.AppUtils;
import com.kwad.sdk.utils.LocationUtils;

import unnamed.RequestInfo;

public class LiveRequestInfo implements RequestInfo {
   /**
    * Passed in by the caller and returned as is, null included.
    */
   private String sessionId;

   public LiveRequestInfo(String str) {
      this.sessionId = str;
   }

   @Override // unnamed.RequestInfo
   public String getAppName() {
      return "kseulivesdk";
   }

   @Override // unnamed.RequestInfo
   public String getPlatform() {
      return "ANDROID_PHONE";
   }

   @Override // unnamed.RequestInfo
   public String getSessionId() {
      return this.sessionId;
   }

   @Override // unnamed.RequestInfo
   public String getSdkVersion() {
      return "3.3.19.0";
   }

   @Override // unnamed.RequestInfo
   public String getAppVersionCode() {
      // Re-reads the host app version code on every call and converts the int to its decimal
      // string.
      return String.valueOf(AppUtils.getVersionCode(KsAdSDKImpl.get().getContext()));
   }

   @Override // unnamed.RequestInfo
   public String getDeviceId() {
      // Always an empty string, whatever the device.
      return "";
   }

   @Override // unnamed.RequestInfo
   public double getLatitude() {
      AdLocationProxy proxyForAdLocation = KsAdSDKImpl.get().getProxyForAdLocation();
      if (proxyForAdLocation != null) {
         // Returns early, so the system location is never queried while a proxy exists.
         return proxyForAdLocation.getLatitude();
      }
      Location lastKnownLocation = LocationUtils.getLastKnownLocation(KsAdSDKImpl.get().getContext());
      if (lastKnownLocation != null) {
         return lastKnownLocation.getLatitude();
      }
      // 0.0 is returned when neither source has a location, so it cannot be told apart from a real
      // coordinate of 0.
      return 0.0d;
   }

   @Override // unnamed.RequestInfo
   public double getLongitude() {
      AdLocationProxy proxyForAdLocation = KsAdSDKImpl.get().getProxyForAdLocation();
      if (proxyForAdLocation != null) {
         return proxyForAdLocation.getLongitude();
      }
      Location lastKnownLocation = LocationUtils.getLastKnownLocation(KsAdSDKImpl.get().getContext());
      if (lastKnownLocation != null) {
         return lastKnownLocation.getLongitude();
      }
      return 0.0d;
   }

   @Override // unnamed.RequestInfo
   public int getChannelType() {
      return 21;
   }

   @Override // unnamed.RequestInfo
   public int getNetworkType() {
      // Constant, so it does not reflect the device's current connection.
      return 2;
   }

   @Override // unnamed.RequestInfo
   public String getAppId() {
      return KsAdSDKImpl.get().getAppId();
   }

   @Override // unnamed.RequestInfo
   public String getPackageName() {
      return SdkConstants.PACKAGE_NAME;
   }

   @Override // unnamed.RequestInfo
   public int getTimeoutSeconds() {
      // The timeout is the same fixed 60 seconds for every request.
      return 60;
   }
}
