package com.bytedance.tea.crash;

/**
 * Called when a crash happens; uuid identifies this crash.
 */
public interface CrashCallback {
    /**
     * Crash 发生时的回调
     * @param type Crash 的类型
     */
    void onCrash(CrashType type, String uuid, Thread crashThread);

}
