/*
 * Sends requests to the shared executor and hands their outcomes to callbacks on the main thread.
 * dispatch gives each request a listener that posts its untracking and then, if there is a
 * callback, its result or error. A generation counter, bumped by cancelAll, drops results from
 * requests sent before the cancel.
 */
package com.kuaishou.live.audience.net;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class RequestManager {

  private final Handler mainHandler;

  private final List<Request<?>> pendingRequests;

  /**
   * Each dispatch captures this value, and the main thread compares it again before delivery; a
   * mismatch means cancelAll ran after the send.
   */
  private volatile int generation;

  public RequestManager() {
    this.mainHandler = new Handler(Looper.getMainLooper());
    this.pendingRequests = new ArrayList<>();
  }

  /**
   * Bumping the generation first makes any result already posted, or still to come, stale;
   * clearing the handler then drops queued main-thread jobs.
   */
  public void cancelAll() {
    generation++;
    cancelPending();
    mainHandler.removeCallbacksAndMessages(null);
  }

  public <T> void send(Request<T> request) {
    sendWithFlag(request, false);
  }

  public <T> void sendWithCallback(Request<T> request, Callback<T> callback) {
    dispatch(request, callback, true);
  }

  public <T> void dispatch(final Request<T> request, final Callback<T> callback, boolean flag) {
    final int sentGeneration = generation;
    request.setListener(new Request.ResponseListener<T>() {
      @Override
      public void onResult(T result, Throwable error) {
        // Remove the request before dispatching it to the result handlers
        postToMain(new Runnable() {
          @Override
          public void run() {
            pendingRequests.remove(request);
          }
        });

        if (callback == null) {
          return;
        }

        if (result != null) {
          // A non-null result wins over an error; if both are null, nothing is delivered.
          postToMain(whenCurrent(sentGeneration, new ResultRunnable<>(result, callback)));
        } else if (error != null) {
          postToMain(whenCurrent(sentGeneration, new ResultRunnable<T>(error, callback)));
        }
      }
    });
    // send and sendWithFlag(false) skip tracking, so cancelPending cannot remove those requests.
    if (flag) {
      // Mark the request as pending before enqueue it
      track(request);
    }

    RequestExecutor.execute(request);
  }

  public <T> void sendWithFlag(Request<T> request, boolean flag) {
    dispatch(request, null, flag);
  }

  private Runnable whenCurrent(final int sentGeneration, final Runnable job) {
    return new Runnable() {
      @Override
      public void run() {
        // Example: a request sent at generation 2 finds it at 3 after cancelAll; since 2 != 3, the
        // job is skipped.
        if (sentGeneration == generation) {
          job.run();
        }
      }
    };
  }

  public void postToMain(Runnable job) {
    if (job != null) {
      mainHandler.post(job);
    }
  }

  public void cancelPending() {
    if (pendingRequests.isEmpty()) {
      return;
    }

    for (Request<?> request : pendingRequests) {
      RequestExecutor.remove(request);
    }
    pendingRequests.clear();
  }

  public void track(Request<?> request) {
    if (request != null) {
      pendingRequests.add(request);
    }
  }

  private static class ResultRunnable<T> implements Runnable {
    private T value;
    private Callback<T> callback;
    private Throwable error;

    public ResultRunnable(T value, Callback<T> callback) {
      this.value = value;
      this.callback = callback;
    }

    public ResultRunnable(Throwable error, Callback<T> callback) {
      this.error = error;
      this.callback = callback;
    }

    @Override
    public void run() {
      if (value != null) {
        callback.onSuccess(value);
      } else if (error != null) {
        callback.onError(error);
      }
    }
  }
}
