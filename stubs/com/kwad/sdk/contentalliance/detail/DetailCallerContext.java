// Stand-in for the closed Kuaishou content SDK (not served): the detail page's caller context, filled by the page's fragment.
package com.kwad.sdk.contentalliance.detail;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.contentalliance.kwai.PageLifecycleListener;
import com.kwad.sdk.core.context.CallerContext;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.visible.VisibilityListener;
import com.kwad.sdk.core.visible.VisibilityObserver;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.live.slide.detail.kwai.LiveKwaiPresenterFactory;

import java.util.ArrayList;
import java.util.List;

public class DetailCallerContext extends CallerContext {
    public Fragment fragment;
    public HomeHolder homeHolder;
    public Pager viewPager;
    public AdTemplate adTemplate;
    public int position;
    public int pageIndex;
    public boolean pageClosed;
    public PageParams pageParams = new PageParams();
    public LiveKwaiPresenterFactory playerController;
    public Object liveSession;
    public List<PageLifecycleListener> lifecycleListeners = new ArrayList<>();
    public List<PageLifecycleListener> pageListeners = new ArrayList<>();
    public List<VisibilityListener> visibilityListeners = new ArrayList<>();

    public static class HomeHolder {
        public VisibilityObserver visibilityObserver = new VisibilityObserver();
    }

    /** The pager's current and previous item. */
    public static class Pager {
        private int currentItem;
        private int preItem;

        public int getCurrentItem() {
            return currentItem;
        }

        public int getPreItem() {
            return preItem;
        }
    }

    public static class PageParams {
        public ContentListener contentListener;
        public SceneImpl scene;
        public LiveEcListener liveEcListener;
        public Object ecParams;
    }

    public interface ContentListener {
        void onAvatarClick(KsContentPage.ContentItem item);
    }

    public interface LiveEcListener {
        void onGoShoppingBtnClick(Object liveItem);
    }
}
