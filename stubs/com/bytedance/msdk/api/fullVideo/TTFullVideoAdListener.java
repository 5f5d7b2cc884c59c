// Stand-in for the CSJ mediation (GroMore) SDK (not served): events of a shown full-screen video.
package com.bytedance.msdk.api.fullVideo;

public interface TTFullVideoAdListener {

    void onVideoComplete();

    void onVideoError();

    void onFullVideoAdShow();

    void onSkippedVideo();

    void onFullVideoAdClosed();

    void onFullVideoAdClick();
}
