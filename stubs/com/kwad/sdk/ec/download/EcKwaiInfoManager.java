// Stand-in for the closed Kuaishou content SDK (not served): holds what is known about the Kwai app for e-commerce jumps; keeps only the context.
package com.kwad.sdk.ec.download;

import android.content.Context;

public class EcKwaiInfoManager {
    public static final EcKwaiInfoManager INSTAANCE = new EcKwaiInfoManager();

    private Context context;

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }
}
