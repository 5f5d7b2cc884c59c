// Stand-in for the closed Kuaishou content SDK (not served): a page visibility observer.
package com.kwad.sdk.core.visibility;

import java.util.ArrayList;
import java.util.List;

public class VisibilityObserver {
    private final List<VisibilityListener> listeners = new ArrayList<>();

    public void addListener(VisibilityListener listener) {
        listeners.add(listener);
    }

    public void removeListener(VisibilityListener listener) {
        listeners.remove(listener);
    }
}
