// Stand-in for the closed Kuaishou content SDK (not served): the live room's player factory: for a live item it makes the player, whose state is a LiveConnectionManager over the room's connection config, starts it when the page resumes and releases it when the page is destroyed; it keeps its listeners.
package com.kwad.sdk.live.slide.detail.kwai;

import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.kwad.sdk.contentalliance.detail.DetailCallerContext;
import com.kwad.sdk.contentalliance.kwai.PageLifecycleAdapter;
import com.kwad.sdk.contentalliance.kwai.PageLifecycleListener;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.visible.VisibilityListener;
import com.kwad.sdk.live.slide.detail.controller.LiveController;

import java.util.ArrayList;
import java.util.List;

import unnamed.AudiencePlayer;
import unnamed.LiveConnectionManager;
import unnamed.LiveConnectionProvider;
import unnamed.LiveConnectionService;
import unnamed.LiveStateListener;

public class LiveKwaiPresenterFactory {
    private AudiencePlayer audiencePlayer;
    private final LiveController liveController;
    private final LiveDetailPresenter liveDetailPresenter;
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
        if (adTemplate != null && adTemplate.mLiveInfo != null) {
            audiencePlayer = new LiveAudiencePlayer(new LiveConnectionManager(
                    new LiveFeedConnectionConfig(fragment.requireContext().getApplicationContext(), adTemplate.mLiveInfo.liveStreamId)));
            fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        audiencePlayer.start();
                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                        audiencePlayer.release();
                    }
                }
            });
        }
        liveController = new LiveController(audiencePlayer);
        liveDetailPresenter = new LiveDetailPresenter(new LiveConnectionProvider() {
            @Override
            public LiveConnectionService getConnection() {
                return audiencePlayer == null ? null : audiencePlayer.getState();
            }
        });
    }

    public LiveController getLiveController() {
        return liveController;
    }

    public LiveDetailPresenter getLiveDetailPresenter() {
        return liveDetailPresenter;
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
