package unnamed;

/**
 * Repeat settings a TokenSource carries for its task.
 */
public class LoopInfo {
}
