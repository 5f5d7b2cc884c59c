// Stand-in for the closed Kuaishou content SDK (not served): the jump-out hook.
package com.kwad.sdk.utils;

import android.content.Context;

public class JumpUtils {

    public static void onJumpOut(Context context) {
    }
}
