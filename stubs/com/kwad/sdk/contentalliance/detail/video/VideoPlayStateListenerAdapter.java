// Stand-in for the closed Kuaishou content SDK (not served): a video play state listener with empty methods.
package com.kwad.sdk.contentalliance.detail.video;

public class VideoPlayStateListenerAdapter implements VideoPlayStateListener {
    @Override
    public void onVideoPlayError(int what, int extra) {
    }

    @Override
    public void onVideoPlayProgress(long duration, long position) {
    }

    @Override
    public void onVideoPlayCompleted() {
    }

    @Override
    public void onVideoPlaying() {
    }

    @Override
    public void onVideoPlayStart() {
    }

    @Override
    public void onVideoPlayPaused() {
    }
}
