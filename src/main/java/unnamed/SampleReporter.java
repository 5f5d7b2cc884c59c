/*
 * Receives a task description together with the name of its thread.
 */
package unnamed;

public interface SampleReporter {
    void report(String taskDescription, String threadName);
}
