// Stand-in for the CSJ mediation (GroMore) SDK (not served): events of a shown rewarded video.
package com.bytedance.msdk.api.reward;

public interface TTRewardedAdListener {

    void onRewardVerify(RewardItem rewardItem);

    void onSkippedVideo();

    void onVideoComplete();

    void onVideoError();

    void onRewardedAdShow();

    void onRewardedAdClosed();

    void onRewardClick();
}
