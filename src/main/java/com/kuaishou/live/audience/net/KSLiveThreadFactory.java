/*
 * Creates non-daemon threads in the group of the thread that built the factory, naming each one
 * from a shared counter so every thread gets a distinct number.
 */
package com.kuaishou.live.audience.net;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class KSLiveThreadFactory implements ThreadFactory {
  private final AtomicInteger threadNumber = new AtomicInteger(1);
  private final ThreadGroup group;

  KSLiveThreadFactory() {
    this.group = Thread.currentThread().getThreadGroup();
  }

  @Override
  public Thread newThread(Runnable runnable) {
    // getAndIncrement yields 1, 2, 3 and so on, so the first thread is named
    // KSLiveThreadPool-thread-1.
    String threadName = "KSLiveThreadPool-thread-" + this.threadNumber.getAndIncrement();
    Thread thread = new Thread(this.group, runnable, threadName);
    thread.setDaemon(false);
    return thread;
  }
}
