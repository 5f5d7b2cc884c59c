// Stand-in for the closed Kuaishou content SDK (not served): the live room's player factory; it makes no player and keeps its listeners.
package com.kwad.sdk.live.slide.detail.kwai;

import android.view.TextureView;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.contentalliance.detail.DetailCallerContext;
import com.kwad.sdk.contentalliance.kwai.PageLifecycleAdapter;
import com.kwad.sdk.contentalliance.kwai.PageLifecycleListener;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.visible.VisibilityListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.AudiencePlayer;
import unnamed.LiveStateListener;

public class LiveKwaiPresenterFactory {
    private AudiencePlayer audiencePlayer;
    private final List<LiveStateListener> liveStateListeners = new ArrayList<>();
    private final List<SceneListener> sceneListeners = new ArrayList<>();
    private final PageLifecycleListener lifecycleListener = new PageLifecycleAdapter();
    private final VisibilityListener visibilityListener = new VisibilityListener() {
    };

    public interface SceneListener {
        void onSceneShow();

        void onSceneStop();

        void onSceneHide();

        void onSceneReset();

        void onSceneStart();
    }

    public LiveKwaiPresenterFactory(AdTemplate adTemplate, Fragment fragment, TextureView playerView,
                                    DetailCallerContext.HomeHolder homeHolder) {
    }

    public AudiencePlayer getAudiencePlayer() {
        return audiencePlayer;
    }

    public PageLifecycleListener getLifecycleListener() {
        return lifecycleListener;
    }

    public VisibilityListener getVisibilityListener() {
        return visibilityListener;
    }

    public void addLiveStateListener(LiveStateListener listener) {
        liveStateListeners.add(listener);
    }

    public void removeLiveStateListener(LiveStateListener listener) {
        liveStateListeners.remove(listener);
    }

    public void addStateListener(LiveStateListener listener) {
        liveStateListeners.add(listener);
    }

    public void removeStateListener(LiveStateListener listener) {
        liveStateListeners.remove(listener);
    }

    public void addSceneListener(SceneListener listener) {
        sceneListeners.add(listener);
    }

    public void removeSceneListener(SceneListener listener) {
        sceneListeners.remove(listener);
    }
}
