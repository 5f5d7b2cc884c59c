// Stand-in for the closed Kuaishou content SDK (not served): the author page launcher; opens nothing.
package com.kwad.sdk.contentalliance.profile.home;

import android.content.Context;

public class ProfileHomeLauncher {

    public static void launch(Context context, ProfileHomeParam param) {
    }
}
