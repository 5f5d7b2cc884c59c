package unnamed;

/**
 * Checks a task's urls and reports the forbidden ones to the listener.
 */
public interface ForbiddenFilter {
    /**
     * The forbidden urls go to the listener, not into the result.
     */
    boolean accept(ForbiddenListener listener);
}
