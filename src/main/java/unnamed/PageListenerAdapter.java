/*
 * Empty KsContentPage.PageListener whose four callbacks do nothing, so a subclass can override
 * only the page events it needs, such as onPageEnter, and pass itself to addPageListener.
 */
package unnamed;

import com.kwad.sdk.api.KsContentPage;

public class PageListenerAdapter implements KsContentPage.PageListener {
    @Override
    public void onPageEnter(KsContentPage.ContentItem contentItem) {

    }

    @Override
    public void onPageResume(KsContentPage.ContentItem contentItem) {

    }

    @Override
    public void onPagePause(KsContentPage.ContentItem contentItem) {

    }

    @Override
    public void onPageLeave(KsContentPage.ContentItem contentItem) {

    }
}
