/*
 * Process-wide, lazily created registry of no-argument callbacks. Each listener is added once, and
 * notifyCallbacks fires them in the order they were added. clearCallbacks removes them all, and
 * every method runs under the instance lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CallbackRegistry {
    private List<Callback2> callbacks;

    public interface Callback2 {
        void onCallback();
    }

    private CallbackRegistry() {
        callbacks = new ArrayList<>();
    }

    private static final class SingletonHolder {
        private static final CallbackRegistry INSTANCE = new CallbackRegistry();
    }

    public static CallbackRegistry getInstance() {
        return CallbackRegistry.SingletonHolder.INSTANCE;
    }

    public synchronized void notifyCallbacks() {
        for (Callback2 callback : callbacks) {
            if (callback != null) {
                callback.onCallback();
            }
        }
    }

    public synchronized void addCallback(Callback2 callback) {
        // Null callbacks and ones already registered (compared with equals) are ignored, so
        // registering the same callback twice still fires it once.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void clearCallbacks() {
        callbacks.clear();
    }
}
