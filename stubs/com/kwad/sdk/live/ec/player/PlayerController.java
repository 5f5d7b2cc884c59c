// Stand-in for the closed Kuaishou content SDK (not served): the playback page's player controller; keeps its listeners, plays nothing.
package com.kwad.sdk.live.ec.player;

import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListener;

import java.util.ArrayList;
import java.util.List;

public class PlayerController {
    private final List<PlayerCallback> callbacks = new ArrayList<>();
    private final List<VideoPlayStateListener> listeners = new ArrayList<>();

    public interface PlayerCallback {
        boolean isPlaying();
    }

    public void addPlayerCallback(PlayerCallback callback) {
        callbacks.add(callback);
    }

    public void removePlayerCallback(PlayerCallback callback) {
        callbacks.remove(callback);
    }

    public void addVideoPlayStateListener(VideoPlayStateListener listener) {
        listeners.add(listener);
    }

    public void removeVideoPlayStateListener(VideoPlayStateListener listener) {
        listeners.remove(listener);
    }

    public void start() {
    }

    public void pause() {
    }

    public void resume(boolean byUser) {
    }

    public void seekTo(long position) {
    }
}
