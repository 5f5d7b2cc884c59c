// Stand-in for the closed Kuaishou content SDK (not served): a video player callback with empty methods.
package com.kwad.sdk.contentalliance.detail.video;

public class VideoPlayCallbackAdapter implements VideoPlayCallback {
    @Override
    public void onVideoPreparing() {
    }

    @Override
    public void onVideoPrepared() {
    }

    @Override
    public void onVideoPlayStart() {
    }

    @Override
    public void onVideoPlaying() {
    }

    @Override
    public void onVideoPlayPaused() {
    }

    @Override
    public void onVideoPlayCompleted() {
    }

    @Override
    public void onVideoPlayError(int what, int extra) {
    }

    @Override
    public void onVideoPlayProgress(long duration, long position) {
    }

    @Override
    public void onVideoPlayBufferingPaused() {
    }

    @Override
    public void onVideoPlayBufferingPlaying() {
    }
}
