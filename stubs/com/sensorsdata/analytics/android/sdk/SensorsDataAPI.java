// Stand-in for the Sensors Analytics SDK (not served): keeps what it is given in memory, sends nothing.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * One shared instance; tracked events stay in memory so a caller can read them back. Nothing is
 * sent anywhere.
 */
public class SensorsDataAPI {

    public enum AutoTrackEventType {
        APP_START,
        APP_VIEW_SCREEN
    }

    /**
     * An event as it was given to track or trackInstallation (the properties are a copy).
     */
    public static final class TrackedEvent {
        public final String event;
        public final JSONObject properties;

        TrackedEvent(String event, JSONObject properties) {
            this.event = event;
            this.properties = properties;
        }
    }

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private final List<TrackedEvent> trackedEvents = Collections.synchronizedList(new ArrayList<TrackedEvent>());

    private SensorsDataAPI() {
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance(Context context) {
        return INSTANCE;
    }

    /** Nothing is ever sent to the options' server. */
    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    public void track(String eventName, JSONObject properties) {
        trackedEvents.add(new TrackedEvent(eventName, copy(properties)));
    }

    public void trackInstallation(String eventName) {
        track(eventName, null);
    }

    /**
     * Ignored here; the Sensors SDK adds these properties to every later event.
     */
    public void registerSuperProperties(JSONObject properties) {
    }

    public void profileSet(JSONObject properties) {
    }

    /**
     * Ignored here; the Sensors SDK then records these events by itself.
     */
    public void enableAutoTrack(List<AutoTrackEventType> eventTypeList) {
    }

    public List<TrackedEvent> getTrackedEvents() {
        synchronized (trackedEvents) {
            return new ArrayList<>(trackedEvents);
        }
    }

    private static JSONObject copy(JSONObject source) {
        JSONObject target = new JSONObject();
        if (source != null) {
            synchronized (source) {
                merge(target, source);
            }
        }
        return target;
    }

    private static void merge(JSONObject target, JSONObject source) {
        if (source == null) {
            return;
        }
        synchronized (target) {
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    target.put(key, source.opt(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
