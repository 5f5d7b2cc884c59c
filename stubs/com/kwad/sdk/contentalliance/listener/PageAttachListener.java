// Stand-in for the closed Kuaishou content SDK (not served): a pager attach listener.
package com.kwad.sdk.contentalliance.listener;

public interface PageAttachListener {
    void becomesAttachedOnPageSelected();

    void becomesDetachedOnPageSelected();
}
