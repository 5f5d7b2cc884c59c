// Stand-in for the closed Kuaishou content SDK (not served): the goods web page launcher; opens nothing.
package com.kwad.sdk.ec.web;

import android.content.Context;

public class EcWebLauncher {

    public static void launch(Context context, String sourceTag, int entry, String pageTag, String url, long templateId,
                              String extData) {
    }
}
