// Stand-in for the Sensors Analytics SDK's push tracking (not served): records nothing.
package com.sensorsdata.analytics.android.sdk.aop.push;

public class PushAutoTrackHelper {

    public static void trackMeizuAppOpenNotification(String extras, String title, String content, String appPushServiceName) {
    }
}
