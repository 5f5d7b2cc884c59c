/*
 * Process-wide cached thread pool: each task starts at once on an idle pooled thread or a new one,
 * so tasks may run concurrently and in any order.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CachedExecutor {

	private final ExecutorService executor;

	private static class Holder {
		private final static CachedExecutor INSTANCE = new CachedExecutor();
	}

	/**
	 * Public, so each new instance gets its own pool, apart from the shared one.
	 */
	public CachedExecutor() {
		this.executor = Executors.newCachedThreadPool();
	}

	public static CachedExecutor getInstance() {
		return Holder.INSTANCE;
	}

	public static void execute(Runnable runnable) {
		getInstance().executeTask(runnable);
	}

	public void executeTask(Runnable runnable) {
		executor.execute(runnable);
	}

}
