// Stand-in for the closed Kuaishou content SDK (not served): the SDK's switches, from the config of the live item the content page shows (KsLiveItems); off where the config has none.
package com.kwad.sdk.core.config;

import org.json.JSONObject;

public class SdkConfig {

    private static JSONObject config = new JSONObject();

    /** Takes the switches of the live item about to be shown. */
    public static void setConfig(JSONObject liveItemConfig) {
        config = liveItemConfig;
    }

    public static boolean isLiveEcEnabled() {
        return config.optBoolean("liveEcEnabled");
    }

    public static boolean isLiveEcOpenEnabled() {
        return config.optBoolean("liveEcOpenEnabled");
    }

    public static boolean isMoreOptionEnabled() {
        return config.optBoolean("moreOptionEnabled");
    }
}
