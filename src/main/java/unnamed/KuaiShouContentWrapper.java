/*
 * Wraps a KsContentPage so several page and video listeners can observe it. The constructor
 * installs one listener of each kind on the page, and each callback is forwarded in insertion
 * order to every listener added through addPageListener or addVideoListener. clearListeners
 * empties both lists, after which callbacks still arrive but reach no one. getFragment exposes the
 * page's fragment for hosting.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsContentPage;
import com.obraren.sceneadsdk.adcore.ad.listener.IKuaiShouContentProxy;

import java.util.ArrayList;
import java.util.List;

public class KuaiShouContentWrapper implements IKuaiShouContentProxy {
    private KsContentPage contentPage;
    /**
     * Receivers of forwarded video callbacks. Duplicates are kept, so a listener added twice is
     * called twice per event.
     */
    private List<KsContentPage.VideoListener> videoListeners;
    private List<KsContentPage.PageListener> pageListeners;
    public KuaiShouContentWrapper(KsContentPage contentPage) {
        this.contentPage = contentPage;
        // The lists are created before the page listeners are set, so forwarding never meets a
        // null list.
        videoListeners = new ArrayList<>();
        pageListeners = new ArrayList<>();
        contentPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {
                // Each loop iterates the live ArrayList, so adding or clearing listeners from
                // inside a callback throws ConcurrentModificationException.
                for (KsContentPage.PageListener item : pageListeners) {
                    item.onPageEnter(contentItem);
                }
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {
                for (KsContentPage.PageListener item : pageListeners) {
                    item.onPageResume(contentItem);
                }
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {
                for (KsContentPage.PageListener item : pageListeners) {
                    item.onPagePause(contentItem);
                }
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {
                for (KsContentPage.PageListener item : pageListeners) {
                    item.onPageLeave(contentItem);
                }
            }
        });

        contentPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                for (KsContentPage.VideoListener item : videoListeners) {
                    item.onVideoPlayStart(contentItem);
                }
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                for (KsContentPage.VideoListener item : videoListeners) {
                    item.onVideoPlayPaused(contentItem);
                }
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                for (KsContentPage.VideoListener item : videoListeners) {
                    item.onVideoPlayResume(contentItem);
                }
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                for (KsContentPage.VideoListener item : videoListeners) {
                    item.onVideoPlayCompleted(contentItem);
                }
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int i, int i1) {
                for (KsContentPage.VideoListener item : videoListeners) {
                    // The two int error values are passed to each listener unchanged.
                    item.onVideoPlayError(contentItem, i, i1);
                }
            }
        });
    }

    @Override
    public Fragment getFragment() {
        return contentPage.getFragment();
    }

    /**
     * Appends without a duplicate check, and the listener receives every later video callback.
     */
    public void addVideoListener(KsContentPage.VideoListener listener) {
        videoListeners.add(listener);
    }

    public void addPageListener(KsContentPage.PageListener listener) {
        pageListeners.add(listener);
    }

    /**
     * Stops all forwarding but leaves the wrappers installed on the content page.
     */
    public void clearListeners() {
        videoListeners.clear();
        pageListeners.clear();
    }
}
