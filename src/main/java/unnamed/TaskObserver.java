/*
 * Notified when a task record is added or when one is removed.
 */
package unnamed;

public interface TaskObserver {
    void onTaskAdded(TaskRecord record);
    void onTaskRemoved(TaskRecord record);
}
