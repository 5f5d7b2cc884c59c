// Stand-in for the closed Kuaishou content SDK (not served): a video play state listener.
package com.kwad.sdk.contentalliance.detail.video;

public interface VideoPlayStateListener {
    void onVideoPlayError(int what, int extra);

    void onVideoPlayProgress(long duration, long position);

    void onVideoPlayCompleted();

    void onVideoPlaying();

    void onVideoPlayStart();

    void onVideoPlayPaused();
}
