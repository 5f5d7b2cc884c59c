/*
 * Adds timing to a thread pool so slow tasks can be reported while PerfMonitor.enabled is set.
 * Before a task runs, beforeExecute names it by walking its wrapped task fields with reflection,
 * then stores a TaskSample in a thread-local. When the task ends, afterExecute reads that sample
 * back on the same worker thread and records it with PerfMonitor when the task ran long or took
 * long to name. The useShortThreshold flag applies to the whole pool.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MonitoringThreadPool extends ThreadPoolExecutor {
    public MonitoringThreadPool(int corePoolSize,
                                int maximumPoolSize,
                                long keepAliveTime,
                                TimeUnit unit,
                                BlockingQueue<Runnable> workQueue,
                                ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    // Walks the task and its wrapped task fields breadth-first and lists the
    // non-JDK, non-Rx class names, innermost first, up to about 100 characters.
    public static String describeTask(Object task) {
        StringBuilder description = new StringBuilder();
        List<String> qualifiedNames = new ArrayList<>();
        // Holds the hash codes already queued, so a wrapper whose fields lead back to itself still
        // ends the walk.
        HashSet<Integer> visited = new HashSet<>();
        // A FIFO queue makes the walk breadth-first, so names are added level by level from the
        // outer task inward.
        Queue<Object> queue = new LinkedBlockingQueue<>();

        queue.offer(task);
        while (!queue.isEmpty()) {
            Object cursor = queue.poll();
            visited.add(cursor.hashCode());
            String qualifiedName = cursor.getClass().getName();

            // For example, a java.util.concurrent.FutureTask wrapper adds no name, but its inner
            // callable is still walked below.
            if (! qualifiedName.startsWith("java.util") && !qualifiedName.startsWith("io.reactivex")) {
                qualifiedNames.add(qualifiedName);
            }

            // Only fields whose current value is a task-like object are followed, so plain data
            // fields never enter the queue.
            for (Field field: collectTaskFields(cursor.getClass(), cursor)) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object fieldValue;
                try {
                    fieldValue = field.get(cursor);
                    if (fieldValue == null) {
                        continue;
                    }
                    if (!visited.contains(fieldValue.hashCode())) {
                        visited.add(fieldValue.hashCode());
                        queue.offer(fieldValue);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        if (qualifiedNames.isEmpty()) {
            return "Unknown";
        }

        // Appending stops only once the length reaches 100, so the last name can run past it: two
        // 60-character names give 61 and then 122 characters.
        int index = qualifiedNames.size() - 1;
        while (index >= 0 && description.length() < 100) {
            description.append(qualifiedNames.get(index)).append(' ');
            index -= 1;
        }

        return description.toString();
    }

    /**
     * Checks each field's runtime value rather than its declared type, across the class and all
     * its superclasses. Static fields are included here and dropped by the caller.
     */
    private static List<Field> collectTaskFields(Class<?> taskClass, Object task) {
        List<Field> taskFields = new ArrayList<>();
        while (taskClass != null) {
            Field[] fields = taskClass.getDeclaredFields();
            for (Field field: fields) {
                try {
                    field.setAccessible(true);
                    Object value = field.get(task);
                    if (value instanceof Runnable || value instanceof Callable || value instanceof io.reactivex.Observer ||
                            value instanceof io.reactivex.Observable || value instanceof io.reactivex.functions.Consumer ||
                            value instanceof QueuedTaskWrapper) {
                        taskFields.add(field);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            taskClass = taskClass.getSuperclass();
        }
        return taskFields;
    }

    @Override
    protected void afterExecute(Runnable runnable, Throwable throwable) {
        super.afterExecute(runnable, throwable);
        if (PerfMonitor.enabled) {
            // Null when monitoring was off as this task started, because only beforeExecute sets
            // the sample.
            TaskSample sample = currentSample.get();
            if (sample == null) {
                return;
            }
            long now = System.currentTimeMillis();
            // startTime is taken after describeTask returns, so this time leaves out preparation.
            long executeTime = now - sample.startTime;
            // By default a task must run 5000 ms to be recorded. With the short threshold a 600 ms
            // task qualifies, and any task whose preparation took 200 ms qualifies either way.
            long timeThreshold = useShortThreshold ? 500 : 5000;
            if (executeTime >= timeThreshold || sample.prepareMillis >= 200) {
                PerfMonitor.getInstance().record(sample.description, sample.threadName, (int)sample.prepareMillis,
                        (int)executeTime);
            }
        }
    }

    private boolean useShortThreshold = false;

    public void setUseShortThreshold(boolean useShortThreshold) {
        this.useShortThreshold = useShortThreshold;
    }

    /**
     * beforeExecute and afterExecute run on the same worker thread, so each worker passes its own
     * sample between them.
     */
    private ThreadLocal<TaskSample> currentSample = new ThreadLocal<>();

    @Override
    protected void beforeExecute(Thread thread, Runnable runnable) {
        if (PerfMonitor.enabled) {
            // Measures how long the reflective walk takes, which is kept as prepareMillis.
            long before = System.currentTimeMillis();
            String description = describeTask(runnable);
            currentSample.set(new TaskSample(description, thread.getName(), System.currentTimeMillis() - before));
        }
        super.beforeExecute(thread, runnable);
    }
}
