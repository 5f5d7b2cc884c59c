// Stand-in for the closed Kuaishou content SDK (not served): a page lifecycle listener.
package com.kwad.sdk.contentalliance.kwai;

public interface PageLifecycleListener {
    void onPageShow();

    void onPageHide();

    void onPageVisible();

    void onPageInvisible();
}
