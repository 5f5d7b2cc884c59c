// Stand-in for the closed Kuaishou content SDK (not served): the live room's controller: holds the audience player and its listeners.
package com.kwad.sdk.live.slide.detail.controller;

import com.kwad.sdk.live.mode.LiveInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AudiencePlayer;
import unnamed.LiveStateListener;

public class LiveController {
    private final AudiencePlayer player;
    private LiveInfo liveInfo = new LiveInfo();
    private final List<Object> listeners = new ArrayList<>();

    public LiveController(AudiencePlayer player) {
        this.player = player;
    }

    public AudiencePlayer getPlayer() {
        return player;
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    public void addListener(LiveStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(LiveStateListener listener) {
        listeners.remove(listener);
    }

    public void addListener(LayoutListener listener) {
        listeners.add(listener);
    }

    public void removeListener(LayoutListener listener) {
        listeners.remove(listener);
    }

    public void addListener(PlaybackListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PlaybackListener listener) {
        listeners.remove(listener);
    }

    public interface LayoutListener {
        void onLayoutChanged(int width, int height, boolean landscape, int orientation);
    }

    public interface PlaybackListener {
        void onPrepared();

        void onPlayStart();

        void onResume();

        void onPause();

        void onRelease();
    }
}
