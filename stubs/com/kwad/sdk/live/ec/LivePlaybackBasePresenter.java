// Stand-in for the closed Kuaishou content SDK (not served): the base of the playback controls' presenters; their context is also the playback page's caller context, so one object binds every playback presenter.
package com.kwad.sdk.live.ec;

import com.kwad.sdk.live.ec.player.PlayerController;
import com.kwad.sdk.mvp.Presenter;

public class LivePlaybackBasePresenter extends Presenter {
    protected PlaybackContext playbackContext;

    public static class PlaybackContext extends LivePresenter.CallerContext {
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
