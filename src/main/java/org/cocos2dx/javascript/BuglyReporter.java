/*
 * Sends script errors to the Bugly crash service as caught exceptions, with the stack text as the
 * cause. It tags reports with the device's Android ID and drops an error whose message matches the
 * one sent just before.
 */
package org.cocos2dx.javascript;

import com.blankj.utilcode.util.DeviceUtils;
import com.tencent.bugly.crashreport.CrashReport;

public class BuglyReporter {
    public static boolean hasInit = false;
    public static String lastMessage = "";

    public static void init() {
        if (hasInit) return;
        CrashReport.setUserId(DeviceUtils.getAndroidID());
        hasInit = true;
    }

    public static void reportJSException(String JSONStringCon, String message, String stack) {
        if (!hasInit) {
            init();
        }
        // 如果与上次message一致，直接忽略
        if (lastMessage.hashCode() == message.hashCode()) return;
        // 通过CrashReport.postCatchedException方法上报
        CrashReport.postCatchedException(new Throwable(message, new Throwable(stack)));
        // Only the latest message is kept, so messages A, B, A are all posted while A, A posts
        // once.
        lastMessage = message;
    }
}
