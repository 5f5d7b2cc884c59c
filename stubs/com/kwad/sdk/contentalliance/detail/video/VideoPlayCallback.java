// Stand-in for the closed Kuaishou content SDK (not served): a video player callback.
package com.kwad.sdk.contentalliance.detail.video;

public interface VideoPlayCallback {
    void onVideoPreparing();

    void onVideoPrepared();

    void onVideoPlayStart();

    void onVideoPlaying();

    void onVideoPlayPaused();

    void onVideoPlayCompleted();

    void onVideoPlayError(int what, int extra);

    void onVideoPlayProgress(long duration, long position);

    void onVideoPlayBufferingPaused();

    void onVideoPlayBufferingPlaying();
}
