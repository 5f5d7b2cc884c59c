// Stand-in for the closed Kuaishou content SDK (not served): a pager attach listener with empty methods.
package com.kwad.sdk.contentalliance.listener;

public class PageAttachListenerAdapter implements PageAttachListener {
    @Override
    public void becomesAttachedOnPageSelected() {
    }

    @Override
    public void becomesDetachedOnPageSelected() {
    }
}
