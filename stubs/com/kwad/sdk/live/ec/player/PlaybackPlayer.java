// Stand-in for the closed Kuaishou content SDK (not served): the recorded-playback player, also the playback page's player controller; plays nothing.
package com.kwad.sdk.live.ec.player;

import com.kwad.sdk.contentalliance.detail.video.VideoPlayCallback;

import java.util.ArrayList;
import java.util.List;

public class PlaybackPlayer extends PlayerController {
    private final List<VideoPlayCallback> callbacks = new ArrayList<>();
    private boolean playing;

    public void addVideoPlayCallback(VideoPlayCallback callback) {
        callbacks.add(callback);
    }

    public void removeVideoPlayCallback(VideoPlayCallback callback) {
        callbacks.remove(callback);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        playing = true;
    }

    public void seekTo(long position) {
    }
}
