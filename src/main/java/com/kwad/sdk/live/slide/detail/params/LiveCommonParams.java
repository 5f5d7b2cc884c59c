/*
 * Supplies the request parameters a live-audience client reads through CommonParams. Most values
 * are constants, brand and model come from DeviceUtils, and the session id is whatever the
 * constructor received. Latitude and longitude come from the SDK location proxy when one is set,
 * otherwise from the last known system location, otherwise 0.0, and are turned into text with
 * String.valueOf.
 */
package com.kwad.sdk.live.slide.detail.params;

import android.location.Location;

import com.kuaishou.live.audience.api.CommonParams;
import com.kwad.sdk.KsAdSDKImpl;
import com.kwad.sdk.SdkConstants;
import com.kwad.sdk.export.proxy.AdLocationProxy;
import com.kwad.sdk.utils.DeviceUtils;
import com.kwad.sdk.utils.LocationUtils;

public class LiveCommonParams implements CommonParams {
   /**
    * Stored exactly as passed, null included, and returned unchanged by getSessionId.
    */
   private String sessionId;

   public LiveCommonParams(String str) {
      this.sessionId = str;
   }

   @Override // com.kuaishou.live.audience.api.CommonParams
   public String getLanguage() {
      return "zh-cn";
   }

   /**
    * Returns an empty string, unlike getCountry, which returns a fixed value.
    */
   @Override // com.kuaishou.live.audience.api.CommonParams
   public String getCountryCode() {
      return "";
   }

   @Override // com.kuaishou.live.audience.api.CommonParams
   public String getSdkVersionName() {
      return "3.3.19.0";
   }

   @Override // com.kuaishou.live.audience.api.CommonParams
   public String getAppVersion() {
      return "3.3.19.0";
   }

   @Override // com.kuaishou.live.audience.api.CommonParams
   public String getLatitudeText() {
      // A proxy, when present, always wins, even if the system has a newer fix. Example: no proxy
      // and no last-known location give "0.0".
      AdLocationProxy proxyForAdLocation = KsAdSDKImpl.get().getProxyForAdLocation();
      double d = 0.0d;
      if (proxyForAdLocation != null) {
         d = proxyForAdLocation.getLatitude();
      } else {
         Location lastKnownLocation = LocationUtils.getLastKnownLocation(KsAdSDKImpl.get().getContext());
         if (lastKnownLocation != null) {
            d = lastKnownLocation.getLatitude();
         }
      }
      return String.valueOf(d);
   }

   @Override // com.kuaishou.live.audience.api.CommonParams
   public String getLongitudeText() {
      // Same fallback as latitude, but read again on its own, so the two coordinates can come from
      // separate lookups.
      AdLocationProxy proxyForAdLocation = KsAdSDKImpl.get().getProxyForAdLocation();
      double d = 0.0d;
      if (proxyForAdLocation != null) {
         d = proxyForAdLocation.getLongitude();
      } else {
         Location lastKnownLocation = LocationUtils.getLastKnownLocation(KsAdSDKImpl.get().getContext());
         if (lastKnownLocation != null) {
            d = lastKnownLocation.getLongitude();
         }
      }
      return String.valueOf(d);
   }

   @Override // com.kuaishou.live.audience.api.CommonParams
   public String getCountry() {
      return "cn";
   }

   @Override // com.kuaishou.live.audience.api.CommonParams
   public String getBrand() {
      return DeviceUtils.getBrand();
   }

   @Override // com.kuaishou.live.audience.api.CommonParams
   public String getAppName() {
      return "kseulivesdk";
   }

   @Override // com.kuaishou.live.audience.api.CommonParams
   public String getSessionId() {
      return this.sessionId;
   }

   @Override // com.kuaishou.live.audience.api.CommonParams
   public String getPlatform() {
      return "ANDROID_PHONE";
   }

   @Override // com.kuaishou.live.audience.api.CommonParams
   public String getModel() {
      return DeviceUtils.getModel();
   }

   @Override // com.kuaishou.live.audience.api.CommonParams
   public String getUserAgent() {
      // Returns null, so callers must handle a missing user agent.
      return null;
   }

   @Override // com.kuaishou.live.audience.api.CommonParams
   public String getPackageName() {
      return SdkConstants.PACKAGE_NAME;
   }
}
