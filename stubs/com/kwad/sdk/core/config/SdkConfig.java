// Stand-in for the closed Kuaishou content SDK (not served): the SDK's switches; all off.
package com.kwad.sdk.core.config;

public class SdkConfig {

    public static boolean isLiveEcEnabled() {
        return false;
    }

    public static boolean isLiveEcOpenEnabled() {
        return false;
    }

    public static boolean isMoreOptionEnabled() {
        return false;
    }
}
