package com.bytedance.tea.crash;

/**
 * The kind of crash a callback or extra-info provider is registered for.
 */
public enum CrashType {
    JAVA,
    NATIVE,
    /**
     * ANR is Android's "Application Not Responding" state.
     */
    ANR
}
