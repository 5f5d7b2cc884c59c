/*
 * Executor that runs each command synchronously on the calling thread, with one shared instance
 * exposed through EXECUTOR and get().
 */
package com.tencent.klevin.base.retrofit;

import java.util.concurrent.Executor;

public final class OptionalExecutor implements Executor {

  public static final OptionalExecutor EXECUTOR = new OptionalExecutor();

  public static OptionalExecutor get() {
    return EXECUTOR;
  }

  @Override
  public void execute(Runnable command) {
    // There is no thread hop, so exceptions from the command propagate to whoever called execute.
    command.run();
  }


}
