/*
 * Holds the crash module's process-wide state in static fields. init records the start time and
 * application context, builds the reporter from the supplied CrashInfo, and then marks the class
 * initialized. Storage and registry exist from class load. The uploader is created on its first
 * request, so getReporter and getCrashUploader see useful state only after init has stored a
 * context.
 */
package com.bytedance.tea.crash;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.CrashReporter;
import unnamed.CrashStorage;
import unnamed.CrashUploader;

public final class CrashGlobals {

    // 进行注入的上下文引用
    private static Context appContext;
    /**
     * Set to true once init completes.
     */
    private static boolean initialized;

    // 全局配置信息
    private static volatile String processName;
    private static volatile int processType;
    private static volatile ConcurrentHashMap<Integer, String> codeMessages;
    private static long startTime;
    private static String defaultName = "default";

    private static CrashReporter reporter;
    private static CrashStorage storage = new CrashStorage();
    private static CrashRegistry registry = new CrashRegistry();
    private static CrashUploader crashUploader = null;

    public static CrashReporter getReporter() {
        return reporter;
    }

    public static CrashRegistry getRegistry() {
        return registry;
    }

    public static CrashUploader getCrashUploader() {
        // The uploader is built from appContext as it stands at the first request, then reused by
        // every later call.
        if (crashUploader == null) {
            synchronized (CrashGlobals.class) {
                crashUploader = new CrashUploader(appContext);
            }
        }
        return crashUploader;
    }

    /**
     * Package-private, so only this package can run setup; the reporter is built from the context
     * just stored, and initialized is set last.
     */
    static void init(Context context, CrashInfo info) {
        startTime = System.currentTimeMillis();
        appContext = context;
        reporter = new CrashReporter(appContext, info);
        initialized = true;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static CrashStorage getStorage() {
        return storage;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static String getDefaultName() {
        return defaultName;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static ConcurrentHashMap<Integer, String> getCodeMessages() {
        return codeMessages;
    }

    public static int getProcessType() {
        return processType;
    }

    public static String getProcessName() {
        return processName;
    }
}
