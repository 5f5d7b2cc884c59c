/*
 * Routes runnables to the main thread or to one shared background HandlerThread, creating each
 * Handler lazily on first use. Both handlers live in static fields and are never torn down, so
 * delayed work stays queued across callers. Every public method ignores a null runnable.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadUtils {
	private static Handler mainHandler;
	private static Handler workHandler;
	private static HandlerThread workThread;
	
	
	public static void runOnUiThread(Runnable runnable, boolean immediate){
		if(runnable == null){
			return;
		}
		
		if(mainHandler == null){
			synchronized (ThreadUtils.class) {
				if(mainHandler == null) {
					mainHandler = new Handler(Looper.getMainLooper());
				}
			}
		}
				
		// Runs inline only when already on the main thread and immediate is false; immediate true
		// always posts, so the one-argument overload defers even when called on the main thread.
		if(Looper.myLooper() == Looper.getMainLooper() && !immediate){
			runnable.run();
		} else {
			mainHandler.post(runnable);
		}
	}

	public static void runOnUiThread(Runnable runnable){
		runOnUiThread(runnable, true);
	}
	
	public static void runOnUiThreadDelayed(Runnable runnable, long delayMs){
		if(runnable == null){
			return;
		}
		
		initMainHandler();
		mainHandler.postDelayed(runnable, delayMs);
	}
	
	private static synchronized void initMainHandler() {
		if(mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper());			
		}
	}

	public static void runOnWorkThread(Runnable runnable){
		if(runnable == null){
			return;
		}
		initWorkHandler();
		// A call made from the work thread itself runs at once, ahead of tasks already queued.
		if(Looper.myLooper() == workHandler.getLooper()){
			runnable.run();
		} else {
			workHandler.post(runnable);
		}
	}

	public static void runOnWorkThreadDelayed(Runnable runnable, long delayMs){
		if(runnable == null){
			return;
		}
		initWorkHandler();
		workHandler.postDelayed(runnable, delayMs);
	}

	private static void initWorkHandler() {
		if(workHandler == null){
			synchronized(ThreadUtils.class){
				if(workHandler == null){
					workThread = new HandlerThread("com.fafa.sceneadsdk.thread.ThreadUtils");
					workThread.start();
					workHandler = new Handler(workThread.getLooper());
				}
			}
		}
	}
	
	public static void removeFromWorkThread(Runnable runnable) {
		// Before any work has been posted the handler is null, so there is nothing to remove.
		if(runnable != null && workHandler != null) {
			workHandler.removeCallbacks(runnable);
		}
	}
	
	public static void removeFromUiThread(Runnable runnable) {
		if(runnable != null && mainHandler != null) {
			mainHandler.removeCallbacks(runnable);
		}
	}

}
