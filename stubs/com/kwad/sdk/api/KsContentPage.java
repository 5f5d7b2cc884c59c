// Stand-in for the Kuaishou ad SDK (not served): a content (short video) page given as a Fragment: a plain placeholder video, then a live item whose room is the tree's LiveDetailFragment.
package com.kwad.sdk.api;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.kuaishou.live.audience.api.LiveAudienceConfig;
import com.kwad.sdk.core.config.SdkConfig;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.live.mode.LiveInfo;
import com.kwad.sdk.live.slide.detail.LiveDetailFragment;
import com.kwad.sdk.live.slide.detail.params.LiveCommonParams;
import com.kwad.sdk.live.slide.detail.params.LiveServerConfig;

import org.json.JSONObject;

import java.util.UUID;

import unnamed.LiveConfig;
import unnamed.LoggerFactory;

/**
 * The page's fragment shows one placeholder item (a video, materialType 1): resuming the page sends
 * onPageEnter and onVideoPlayStart, pausing it onPagePause and onVideoPlayPaused. A tap on the video
 * moves on, as a swipe up would, to the next item: a live stream, shown as the live room
 * (LiveDetailFragment with the item's template and its index in the pager) under the SDK switches of
 * the live item's config (KsLiveItems).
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

    /**
     * The SDK sets up its live module before its first live room: the application, the audience
     * API's config (its server from the system property live.api.host, none by default), the
     * developer settings (LiveServerConfig) and the live player's switches.
     */
    static void setUpLive(Context context) {
        LoggerFactory live = LoggerFactory.getInstance();
        if (live.getApiConfig() != null) {
            return;
        }
        live.setApplication((Application) context.getApplicationContext())
                .setApiConfig(new LiveAudienceConfig(System.getProperty("live.api.host"), new LiveCommonParams(UUID.randomUUID().toString())))
                .setCallback(new LiveServerConfig())
                .setLiveConfig(new LiveConfig(true, false, true))
                .start();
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
            FrameLayout pager = new FrameLayout(inflater.getContext());
            pager.setId(View.generateViewId());
            final View video = KsPlaceholderAd.createView(inflater.getContext(), posId);
            video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    video.setVisibility(View.GONE);
                    showLiveItem((ViewGroup) view.getParent());
                }
            });
            pager.addView(video);
            return pager;
        }

        private void showLiveItem(ViewGroup pager) {
            setUpLive(requireContext());
            AdTemplate template = new AdTemplate();
            template.mLiveInfo = new LiveInfo();
            template.mLiveInfo.liveStreamId = "live" + posId;
            JSONObject liveItem = KsLiveItems.get(template.mLiveInfo.liveStreamId);
            template.mLiveInfo.linkCode = liveItem.optString("linkCode", null);
            SdkConfig.setConfig(liveItem);
            Bundle arguments = new Bundle();
            arguments.putSerializable("key_template", template);
            arguments.putInt("KEY_INDEX_IN_VIEW_PAGER", 1);
            LiveDetailFragment room = new LiveDetailFragment();
            room.setArguments(arguments);
            getChildFragmentManager().beginTransaction().add(pager.getId(), room).commit();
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
            // onVideoPlayCompleted and onVideoPlayError never fire in this stub; the SDK reports
            // them when its video ends or fails.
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
