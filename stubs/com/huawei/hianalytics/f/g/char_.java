// Stand-in for the Huawei HiAnalytics SDK's session check and log-task dispatcher (not served): every record counts as in the same session; a log task runs on a thread of its own.
package com.huawei.hianalytics.f.g;

public class char_ {

    public static boolean do__8(String appId, long startTimestamp, long eventTimestamp) {
        return true;
    }

    public static void do__7(Runnable task) {
        new Thread(task).start();
    }
}
