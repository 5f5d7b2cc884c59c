// Stand-in for the closed Kuaishou content SDK (not served): the goods web page launcher; opens the page's url in a viewer (ACTION_VIEW).
package com.kwad.sdk.ec.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class EcWebLauncher {

    public static void launch(Context context, String sourceTag, int entry, String pageTag, String url, long templateId,
                              String extData) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
