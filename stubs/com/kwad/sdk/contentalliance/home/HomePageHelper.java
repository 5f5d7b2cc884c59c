// Stand-in for the closed Kuaishou content SDK (not served): the home page helper.
package com.kwad.sdk.contentalliance.home;

import com.kwad.sdk.core.visible.VisibilityObserver;

public class HomePageHelper {
    public VisibilityObserver visibleHelper;
}
