package unnamed;

/**
 * Hands out the tracker of a config tag from {@link TrackerHolder}; null while there is none.
 */
public class TrackerFactory {

    /**
     * Returns null when no tracker is kept for the tag, even if the tag's config is loaded.
     */
    public static Tracker create(String tag) {
        return TrackerHolder.get().getTracker(tag);
    }

    public static boolean exists(String tag) {
        return TrackerHolder.get().isLoaded(tag);
    }

    /**
     * Clears both the trackers and the loaded tags.
     */
    public static void shutdown() {
        TrackerHolder.get().clear();
    }
}
