// Stand-in for the closed Kuaishou content SDK (not served): a page lifecycle listener with empty methods.
package com.kwad.sdk.contentalliance.kwai;

public class PageLifecycleAdapter implements PageLifecycleListener {
    @Override
    public void onPageShow() {
    }

    @Override
    public void onPageHide() {
    }

    @Override
    public void onPageVisible() {
    }

    @Override
    public void onPageInvisible() {
    }
}
