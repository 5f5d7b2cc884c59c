/*
 * Supplies app details such as version, user, log files and counters; CrashGlobals.init passes it
 * to the reporter.
 */
package com.bytedance.tea.crash;

import java.util.List;
import java.util.Map;

public interface CrashInfo {

    Map<String, Object> getExtras();

    String getVersionName();

    String getUserId();

    List<String> getLogFiles();

    Map<String, Object> getCustomParams();

    Map<String, Integer> getCounters();

    String getProcessName();
}
