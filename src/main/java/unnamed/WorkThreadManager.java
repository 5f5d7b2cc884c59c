/*
 * Lazily creates one process-wide manager and, inside it, one thread pool sized from the CPU core
 * count. Double-checked locking guards both the manager and the pool. The pool's
 * ThreadPoolExecutor is built only on the first execute call. Threads come from a shared factory
 * that numbers them in creation order.
 */
package unnamed;

import com.obraren.sceneadsdk.base.utils.device.Machine;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class WorkThreadManager {

  private static final ThreadFactory threadFactory = new ThreadFactory() {

    // Starts at 1 and is shared by the threads of every pool, since the factory is static.
    private final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
      return new Thread(r, "WorkThreadManager :" + threadCounter.getAndIncrement());
    }
  };


  private volatile Pool threadPool;
  private static volatile WorkThreadManager instance;

  private final Byte[] lock = new Byte[0];


  private WorkThreadManager() {
  }

  public static WorkThreadManager getInstance() {

    if (instance == null) {

      synchronized (WorkThreadManager.class) {

        if (instance == null) {

          instance = new WorkThreadManager();
        }
      }
    }

    return instance;
  }


  public Pool getPool() {

    if (threadPool == null) {

      synchronized (lock) {

        if (threadPool == null) {
          int cpuCores = Machine.getNumberOfCPUCores();
          // With 4 cores this gives 5 core threads, at most 9 threads, and a 30000 ms idle timeout
          // for threads above the core count.
          threadPool = new Pool(cpuCores + 1, cpuCores * 2 + 1, 30 * 1000);
        }
      }
    }

    return threadPool;
  }

  public static class Pool {

    private volatile ThreadPoolExecutor executor;
    private int corePoolSize;
    private int maxPoolSize;
    private long keepAliveTime;

    Pool(int corePoolSize, int maxPoolSize, long keepAliveTime) {
      this.corePoolSize = corePoolSize;
      this.maxPoolSize = maxPoolSize;
      this.keepAliveTime = keepAliveTime;
    }

    public synchronized void execute(Runnable command) {

      if (executor == null) {
        // With the 128-slot queue, threads beyond the core count start only once the queue is
        // full; when every thread is busy and the queue is full, the oldest queued task is dropped
        // to admit the new one.
        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(128), threadFactory,
            new ThreadPoolExecutor.DiscardOldestPolicy());
      }

      executor.execute(command);
    }

    public synchronized void remove(Runnable task) {
      if (task != null && executor != null
          && !executor.isShutdown() && !executor.isTerminated()) {
        executor.remove(task);
      }
    }
  }

}
