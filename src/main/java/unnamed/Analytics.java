package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;

/**
 * Static entry point to the default {@link Tracker}.
 *
 * <p>The tracker is created lazily through {@link TrackerFactory}. Every call is skipped
 * when no tracker is available.</p>
 */
public abstract class Analytics {
    /**
     * This is filled lazily by getTracker and stays null while creation fails, which makes every
     * public call a no-op.
     */
    private static Tracker tracker;

    /**
     * See {@link Tracker#setSessionTimeout}.
     */
    public static void setSessionTimeout(final long sessionTimeout) {
        if(getTracker() != null) {
            // The check above has already filled the static field, so it is read directly here
            // instead of calling the accessor again.
            tracker.setSessionTimeout(sessionTimeout);
        }
    }

    /**
     * Clears the store of each of the four store types for the given key.
     */
    public static void clearStore(final String apiKey) {
        if(getTracker() != null) {
            // The store types go in the order 1, 0, 3, 2. clearStore, removeKey and setEnabled all
            // use this same order, so keep them matching if it changes.
            tracker.clearStore(1, apiKey);
            tracker.clearStore(0, apiKey);
            tracker.clearStore(3, apiKey);
            tracker.clearStore(2, apiKey);
        }
    }

    /**
     * Removes the key from each of the four store types.
     *
     * @param key The key to remove
     */
    public static void removeKey(final String key) {
        if(getTracker() != null) {
            // Uses the same store-type order as clearStore.
            tracker.removeKey(1, key);
            tracker.removeKey(0, key);
            tracker.removeKey(3, key);
            tracker.removeKey(2, key);
        }
    }

    /**
     * Sets the enabled flag for each of the four store types.
     *
     * @param enabled New value to set enabled flag to
     */
    public static void setEnabled(final boolean enabled) {
        if(getTracker() != null) {
            // Uses the same store-type order as clearStore. The flag is set per store type, not
            // once for the whole tracker.
            tracker.setEnabled(1, enabled);
            tracker.setEnabled(0, enabled);
            tracker.setEnabled(3, enabled);
            tracker.setEnabled(2, enabled);
        }
    }

    /**
     * Shuts down the client.
     */
    public static void shutdown() {
        // This goes straight to the factory and does not reset the cached tracker field. Later
        // calls here still use the previously created instance.
        TrackerFactory.shutdown();
    }

    /**
     * Returns whether a default config exists.
     *
     * @return {@code true} if the default config exists, {@code false} otherwise
     */
    public static boolean hasDefaultConfig() {
        // This must be the same tag that getTracker passes to the factory, or the answer would
        // describe a different config.
        return TrackerFactory.exists("_default_config_tag");
    }

    /**
     * Loads the default config.
     */
    public static void loadDefaultConfig() {
        // This works through the holder without the null check, so it runs even when no tracker
        // has been created.
        TrackerHolder h = TrackerHolder.get();
        h.load("_default_config_tag");
    }

    /**
     * Initializes the tracker with the given context.
     */
    @Deprecated
    public static void init(final Context context) {
        if(getTracker() != null) {
            // The -1 is passed through unchanged, and its meaning is set by the tracker.
            tracker.init(context, -1);
        }
    }

    /**
     * Sets a single user property.
     *
     * @param context Any context value
     * @param key     The property name
     * @param value   The property value
     */
    @Deprecated
    public static void setUserProperty(final Context context,
            final String key,
            final String value) {
        if(getTracker() != null) {
            tracker.setUserProperty(context, key, value);
        }
    }

    /**
     * Sets the user properties.
     *
     * @param context Any context value
     * @param values  The names and values of the properties
     */
    public static void setUserProperties(final Context context,
            final LinkedHashMap<String, String> values) {
        if(getTracker() != null) {
            tracker.setUserProperties(context, values);
        }
    }

    /**
     * See {@link Tracker#startSession(Context)}.
     *
     * @param context The context of the session
     */
    public static void startSession(final Context context) {
        if(getTracker() != null) {
            tracker.startSession(context);
        }
    }

    /**
     * Attaches the given context to the tracker.
     *
     * @param context The Activity context that will be used with this library
     */
    public static void attach(final Context context) {
        if(getTracker() != null) {
            tracker.attach(context);
        }
    }

    /**
     * Logs a message with the given severity.
     *
     * @param message The logging message
     * @param values  The name and value for the data {@link java.util.Map}
     */
    public static void logAt(int severity, final String message, final LinkedHashMap<String, String> values) {
        if(getTracker() != null) {
            tracker.logAt(severity, message, values);
        }
    }

    /**
     * Records the values under the given counter name.
     *
     * @param counterName The name of the counter
     * @param values      The names and values of the event
     */
    public static void sendGroupEvent(final String counterName,
            final LinkedHashMap<String, String> values) {
        if(getTracker() != null) {
            tracker.sendGroupEvent(counterName, values);
        }
    }

    /**
     * Logs an event of the given type.
     *
     * @param name   The name of the event
     * @param values The {@link java.util.Map} mapping keys and values
     */
    public static void sendEvent(final int type,
            final String name, final LinkedHashMap<String, String> values) {
        if(getTracker() != null) {
            tracker.sendEvent(type, name, values);
        }
    }

    /**
     * Logs an event of type 0.
     *
     * @param name   The name of the event
     * @param values The {@link java.util.Map} mapping keys and values
     */
    public static void sendDefaultEvent(final String name,
            final LinkedHashMap<String, String> values) {
        if(getTracker() != null) {
            // This is the same as sendEvent with type 0.
            tracker.sendEvent(0, name, values);
        }
    }

    /**
     * Sets the global application's data values.
     *
     * @param context Any context value
     * @param values  The names and values to set
     */
    public static void setGlobalProperties(final Context context,
            final LinkedHashMap<String, String> values) {
        if(getTracker() != null) {
            tracker.setGlobalProperties(context, values);
        }
    }

    /**
     * Records a view of the screen with the given class name.
     *
     * @param canonicalClassName The class name of the screen
     * @param data               The names and values recorded with the view
     */
    public static void recordScreen(final String canonicalClassName,
            final LinkedHashMap<String, String> data) {
        if(getTracker() != null) {
            tracker.recordScreen(canonicalClassName, data);
        }
    }

    /**
     * Dispatches the pending data.
     */
    public static void flush() {
        if(getTracker() != null) {
            // flush dispatches with -1 and has no argument of its own to pass in.
            tracker.dispatch(-1);
        }
    }

    /**
     * Sets the interval time between data dispatches.
     *
     * @param time The interval time
     */
    public static void setDispatchInterval(final long time) {
        if(getTracker() != null) {
            tracker.setDispatchInterval(time);
        }
    }

    /**
     * Returns the default tracker, creating it on first use.
     */
    private static synchronized Tracker getTracker() {
        // Once assigned, the cached tracker is never replaced or cleared here, so every later call
        // reuses the first instance created.
        if(tracker == null) {
            // Only a non-null result is kept, so a failed creation is retried on every later call
            // until the factory returns a tracker.
            tracker = TrackerFactory.create("_default_config_tag");
        }

        return tracker;
    }
}
