// Stand-in for the closed Kuaishou content SDK (not served): the immersive-mode check.
package com.kwad.sdk.utils;

import android.app.Activity;

public class ImmersiveUtils {

    public static boolean isImmersiveMode(Activity activity) {
        return false;
    }
}
