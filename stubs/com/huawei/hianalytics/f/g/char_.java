// Stand-in for the Huawei HiAnalytics SDK's session check (not served): every record counts as in the same session.
package com.huawei.hianalytics.f.g;

public class char_ {

    public static boolean do__8(String appId, long startTimestamp, long eventTimestamp) {
        return true;
    }
}
