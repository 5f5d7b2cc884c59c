package unnamed;

/**
 * One download task as reported to a TaskObserver when it is added or removed.
 */
public class TaskRecord {
}
