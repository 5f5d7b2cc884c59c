package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds the trackers by config tag and remembers which tags' configs have been loaded.
 */
public class TrackerHolder {

    private static final TrackerHolder INSTANCE = new TrackerHolder();

    /**
     * Both collections are guarded by this object's lock, and every accessor is synchronized.
     */
    private final Map<String, Tracker> trackers = new HashMap<>();
    private final Set<String> loadedTags = new HashSet<>();

    private TrackerHolder() {
    }

    public static TrackerHolder get() {
        return INSTANCE;
    }

    /**
     * Marks the config of the tag as loaded.
     */
    public synchronized void load(String tag) {
        // Loading the same tag twice is harmless, because the set keeps it once.
        loadedTags.add(tag);
    }

    synchronized boolean isLoaded(String tag) {
        return loadedTags.contains(tag);
    }

    /**
     * The tracker kept for the tag, or null when there is none.
     */
    synchronized Tracker getTracker(String tag) {
        return trackers.get(tag);
    }

    synchronized void clear() {
        // Tags are cleared too, so isLoaded returns false for every tag until load is called
        // again.
        trackers.clear();
        loadedTags.clear();
    }
}
