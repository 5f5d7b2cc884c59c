// Stand-in for the closed Kuaishou content SDK (not served): the base of the playback controls' presenters.
package com.kwad.sdk.live.ec;

import com.kwad.sdk.live.ec.player.PlayerController;
import com.kwad.sdk.mvp.Presenter;

public class LivePlaybackBasePresenter extends Presenter {
    protected PlaybackContext playbackContext;

    public static class PlaybackContext {
        public PlayerController playerController;
    }

    @Override
    protected final void onBind(Object callerContext) {
        playbackContext = (PlaybackContext) callerContext;
        onBind();
    }

    protected void onBind() {
    }
}
