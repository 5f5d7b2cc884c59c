// Stand-in for the Cocos2d-x engine (not served): runs GL-thread work in order on one "GL" thread.
package org.cocos2dx.lib;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxHelper {

    private static final ExecutorService sGLThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "GL");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Queues r on the GL thread; queued runnables run one at a time in the order given.
     */
    public static void runOnGLThread(Runnable r) {
        sGLThread.execute(r);
    }
}
