// Stand-in for the Klevin SDK's thread pool (not served): runs each task on one background thread.
package com.tencent.klevin.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtil {
    private static final ThreadPoolUtil INSTANCE = new ThreadPoolUtil();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static ThreadPoolUtil getInstance() {
        return INSTANCE;
    }

    public void executeRunnable(Runnable runnable) {
        executor.execute(runnable);
    }
}
