// Stand-in for the closed Kuaishou content SDK (not served): a page visibility listener.
package com.kwad.sdk.core.visibility;

public interface VisibilityListener {
    void onPageVisible();

    void onPageInvisible();
}
