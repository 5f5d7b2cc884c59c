// Stand-in for the Kuaishou ad SDK (not served): a content (short video) page given as a Fragment with a plain placeholder.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The page's fragment shows one placeholder item (a video, materialType 1): resuming the page sends
 * onPageEnter and onVideoPlayStart, pausing it onPagePause and onVideoPlayPaused.
 */
public class KsContentPage {

    private final ContentFragment fragment = new ContentFragment();

    KsContentPage(long posId) {
        fragment.posId = posId;
    }

    public void setPageListener(PageListener pageListener) {
        fragment.pageListener = pageListener;
    }

    public void setVideoListener(VideoListener videoListener) {
        fragment.videoListener = videoListener;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public static class ContentItem {

        /** 1 video, 2 and 3 ads */
        public int materialType;
    }

    public interface PageListener {

        void onPageEnter(ContentItem contentItem);

        void onPageResume(ContentItem contentItem);

        void onPagePause(ContentItem contentItem);

        void onPageLeave(ContentItem contentItem);
    }

    public interface VideoListener {

        void onVideoPlayStart(ContentItem contentItem);

        void onVideoPlayPaused(ContentItem contentItem);

        void onVideoPlayResume(ContentItem contentItem);

        void onVideoPlayCompleted(ContentItem contentItem);

        void onVideoPlayError(ContentItem contentItem, int what, int extra);
    }

    public static class ContentFragment extends Fragment {

        private long posId;
        private PageListener pageListener;
        private VideoListener videoListener;
        private final ContentItem item = new ContentItem();
        private boolean entered;

        public ContentFragment() {
            item.materialType = 1;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return KsPlaceholderAd.createView(inflater.getContext(), posId);
        }

        @Override
        public void onResume() {
            super.onResume();
            if (pageListener != null) {
                if (entered) {
                    pageListener.onPageResume(item);
                } else {
                    pageListener.onPageEnter(item);
                }
            }
            if (videoListener != null) {
                if (entered) {
                    videoListener.onVideoPlayResume(item);
                } else {
                    videoListener.onVideoPlayStart(item);
                }
            }
            entered = true;
        }

        @Override
        public void onPause() {
            super.onPause();
            if (pageListener != null) {
                pageListener.onPagePause(item);
            }
            if (videoListener != null) {
                videoListener.onVideoPlayPaused(item);
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (pageListener != null) {
                pageListener.onPageLeave(item);
            }
        }
    }
}
