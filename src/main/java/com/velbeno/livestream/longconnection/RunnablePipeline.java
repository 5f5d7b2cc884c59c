package com.velbeno.livestream.longconnection;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The single worker thread of a long connection: tasks run one at a time in the order they were
 * posted, delayed tasks once their delay has passed.
 */
public class RunnablePipeline {

  public enum Status {
    NEW, RUNNING, QUIT
  }

  private volatile Status status = Status.NEW;
  private ScheduledThreadPoolExecutor executor;

  /**
   * Starts the worker thread; the returned future completes once the thread has taken its name.
   */
  public synchronized Future start() {
    executor = new ScheduledThreadPoolExecutor(1);
    status = Status.RUNNING;
    return executor.submit(new Runnable() {
      @Override
      public void run() {
        Thread.currentThread().setName("livestream-long-connection");
      }
    });
  }

  public Status getStatus() {
    return status;
  }

  /**
   * Runs the task on the worker thread after delayMs; after quit the task is dropped and null is
   * returned.
   */
  public synchronized Future schedule(Runnable task, long delayMs) {
    if (status != Status.RUNNING) {
      return null;
    }
    return executor.schedule(task, delayMs, TimeUnit.MILLISECONDS);
  }

  public Future post(Runnable task) {
    return schedule(task, 0);
  }

  /**
   * Stops the worker thread; tasks still waiting are dropped.
   */
  public synchronized void quit() {
    status = Status.QUIT;
    if (executor != null) {
      executor.shutdownNow();
    }
  }
}
