/*
 * Process-wide single-thread executor: tasks run one at a time in the order submitted, on one
 * worker thread.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleExecutor {

	private final ExecutorService executor;

	private static class Holder {
		private final static SingleExecutor INSTANCE = new SingleExecutor();
	}

	/**
	 * Public, so each new instance gets its own worker thread, apart from the shared one.
	 */
	public SingleExecutor() {
		this.executor = Executors.newSingleThreadExecutor();
	}

	public static SingleExecutor getInstance() {
		return Holder.INSTANCE;
	}

	public static void execute(Runnable runnable) {
		getInstance().executeTask(runnable);
	}

	public void executeTask(Runnable runnable) {
		executor.execute(runnable);
	}

}
