/*
 * Decides from a throwable and its thread; CrashRegistry holds one instance.
 */
package com.bytedance.tea.crash;

public interface CrashInterceptor {
    boolean interceptCrash(Throwable throwable, Thread thread);
}
