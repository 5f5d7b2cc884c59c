// Stand-in for the closed Kuaishou content SDK (not served): a page visibility observer (both shapes the SDK uses).
package com.kwad.sdk.core.visible;

import java.util.ArrayList;
import java.util.List;

public class VisibilityObserver {
    private final List<VisibilityListener> listeners = new ArrayList<>();

    public void register(VisibilityListener listener) {
        listeners.add(listener);
    }

    public void unregister(VisibilityListener listener) {
        listeners.remove(listener);
    }

    public void registerListener(VisibilityListener listener) {
        register(listener);
    }

    public void unregisterListener(VisibilityListener listener) {
        unregister(listener);
    }
}
