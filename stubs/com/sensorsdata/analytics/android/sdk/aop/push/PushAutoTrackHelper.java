// Stand-in for the Sensors Analytics SDK (not served): the push-open hook, which records nothing.
package com.sensorsdata.analytics.android.sdk.aop.push;

public class PushAutoTrackHelper {

    public static void trackMeizuAppOpenNotification(String extras, String title, String content, String appPushServiceName) {
    }
}
