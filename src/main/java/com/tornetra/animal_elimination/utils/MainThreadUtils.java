/*
 * Schedules Runnables on the main thread through one shared main-looper Handler. post and
 * postDelayed wait for the delay, then register a one-shot idle handler so the task runs once the
 * main queue has nothing pending; the postRunnable variants run the task directly when it is due.
 */
package com.tornetra.animal_elimination.utils;

import android.os.Handler;
import android.os.Looper;

public class MainThreadUtils {

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    public static void postDelayed(Runnable runnable, long delayMills) {
        mainHandler.postDelayed(() -> postWhenIdle(runnable), delayMills);
    }

    private static void postWhenIdle(Runnable runnable) {
        Looper.myQueue().addIdleHandler(() -> runIdleTask(runnable));
    }

    private static boolean runIdleTask(Runnable r) {
        r.run();
        return false; // 返回false表示不保留此空闲任务
    }

    public static void postRunnable(Runnable runnable) {
        postRunnableDelayed(runnable, 0);
    }

    public static void postRunnableDelayed(Runnable runnable, long delayMills) {
        mainHandler.postDelayed(runnable, delayMills);
    }

    /**
     * Removes only runnables queued directly by the postRunnable methods; post wraps its task in a
     * new lambda.
     */
    public static void cancelPost(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }
}
