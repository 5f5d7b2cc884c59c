// Stand-in for the Sensors Analytics SDK (not served): the start options, just the server URL.
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    /**
     * The URL is dropped here; the Sensors SDK sends its events to this server.
     */
    public SAConfigOptions(String serverUrl) {
    }
}
