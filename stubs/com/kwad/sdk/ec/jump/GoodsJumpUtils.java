// Stand-in for the closed Kuaishou content SDK (not served): opens a goods page; opens nothing.
package com.kwad.sdk.ec.jump;

import android.content.Context;

public class GoodsJumpUtils {
    public static void openJump(Context context, String backUrl, int elementType, String promoteId, String url, String jumpInfo, String jumpExtra) {
    }
}
