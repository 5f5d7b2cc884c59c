package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;

/**
 * An analytics instance behind {@link Analytics}. The int store type (0-3) picks one of its four
 * event stores.
 */
public interface Tracker {

    void setSessionTimeout(long sessionTimeout);

    /**
     * type picks one of the four stores, 0 to 3. removeKey, setEnabled and dispatch use the same
     * type.
     */
    void clearStore(int type, String apiKey);

    void removeKey(int type, String key);

    void setEnabled(int type, boolean enabled);

    void init(Context context, int flags);

    void setUserProperty(Context context, String key, String value);

    /**
     * LinkedHashMap keeps the properties in the caller's insertion order.
     */
    void setUserProperties(Context context, LinkedHashMap<String, String> values);

    void startSession(Context context);

    void attach(Context context);

    void logAt(int severity, String message, LinkedHashMap<String, String> values);

    void sendGroupEvent(String counterName, LinkedHashMap<String, String> values);

    void sendEvent(int type, String name, LinkedHashMap<String, String> values);

    void setGlobalProperties(Context context, LinkedHashMap<String, String> values);

    void recordScreen(String canonicalClassName, LinkedHashMap<String, String> data);

    void dispatch(int type);

    void setDispatchInterval(long time);
}
