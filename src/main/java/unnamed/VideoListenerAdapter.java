/*
 * Empty KsContentPage.VideoListener whose five callbacks do nothing. A subclass passed to
 * addVideoListener can override just the events it wants, for example onVideoPlayCompleted, and
 * ignore the rest, including the error callback's two int values.
 */
package unnamed;

import com.kwad.sdk.api.KsContentPage;

public class VideoListenerAdapter implements KsContentPage.VideoListener {
    @Override
    public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {

    }

    @Override
    public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {

    }

    @Override
    public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {

    }

    @Override
    public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {

    }

    @Override
    public void onVideoPlayError(KsContentPage.ContentItem contentItem, int i, int i1) {

    }
}
