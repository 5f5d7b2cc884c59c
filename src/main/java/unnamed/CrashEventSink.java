/*
 * Marker type: a LogTask that adds no members of its own.
 */
package unnamed;

public interface CrashEventSink extends LogTask {
}
