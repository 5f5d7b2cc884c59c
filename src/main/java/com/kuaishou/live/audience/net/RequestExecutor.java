/*
 * Runs runnables on one shared pool for the whole process; execute and remove both ignore null.
 */
package com.kuaishou.live.audience.net;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class RequestExecutor {

  private static final ThreadPoolExecutor executor;

  static {
    // Five core threads and no practical maximum: the fair SynchronousQueue holds no tasks, so
    // each task goes to an idle thread or a new one, and threads beyond five exit after 10 idle
    // seconds.
    executor = new ThreadPoolExecutor(5,
      Integer.MAX_VALUE,
      10L,
      TimeUnit.SECONDS,
      new SynchronousQueue<Runnable>(true),
      new KSLiveThreadFactory());
  }

  public static void execute(Runnable command) {
    if (command != null) {
      executor.execute(command);
    }
  }

  public static void remove(Runnable runnable) {
    if (runnable != null) {
      executor.remove(runnable);
    }
  }
}
