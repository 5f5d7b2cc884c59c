/*
 * Holds one task's description, thread name, preparation cost and start time. The start time is
 * taken when the object is built.
 */
package unnamed;

public class TaskSample {
    final String description;
    final String threadName;
    final long prepareMillis;
    final long startTime;

    TaskSample(String description, String threadName, long prepareMillis) {
        this.description = description;
        this.threadName = threadName;
        this.prepareMillis = prepareMillis;
        this.startTime = System.currentTimeMillis();
    }
}
