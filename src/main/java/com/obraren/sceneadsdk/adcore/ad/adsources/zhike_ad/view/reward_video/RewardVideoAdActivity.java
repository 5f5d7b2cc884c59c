/*
 * Shows a reward video ad page. It reads an AdPlanDto from the launching intent, takes the
 * one-shot DownloadCallback from RewardVideoListenerHolder, and passes both to a RewardVideoAdView
 * added to the root layout. Back presses are ignored, so the page closes only through finish or
 * closePage, and any finish after the listener is taken reports to that listener. onDestroy drops
 * the listener and releases the ad view.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_feed.RewardFeedHost;
import com.obraren.sceneadsdk.adcore.base.views.base.BaseActivity;
import com.obraren.sceneadsdk.adcore.utils.graphics.StatusBarUtils;

import unnamed.DownloadTaskHandler;

public class RewardVideoAdActivity extends BaseActivity implements RewardFeedHost {
    public static final String KEY_DATA = "key_data";
    private RewardVideoAdView mRewardVideoAdView;

    private DownloadTaskHandler.DownloadCallback rewardVideoAdEventListener;

    private AdPlanDto mAdPlanDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparentStatusBar(this);
        setContentView(R.layout.scenesdk_activity_reward_video_ad);
        ViewGroup rootView = findViewById(R.id.root);

        Intent intent = getIntent();
        // Finishing here, before takeListener, leaves the holder's listener in place and sends no
        // event.
        if (intent == null || intent.getSerializableExtra(KEY_DATA) == null) {
            finish();
            return;
        }
        rewardVideoAdEventListener = RewardVideoListenerHolder.getInstance().takeListener();
        mAdPlanDto = (AdPlanDto) intent.getSerializableExtra(KEY_DATA);
        mRewardVideoAdView = new RewardVideoAdView(this);
        mRewardVideoAdView.bindAd(mAdPlanDto, rewardVideoAdEventListener);
        rootView.addView(mRewardVideoAdView);
    }

    /**
     * Left empty so the system back button never closes the video page.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once cleared, a finish reached after destruction no longer notifies the listener.
        rewardVideoAdEventListener = null;
        if (mRewardVideoAdView != null) {
            mRewardVideoAdView.release();
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (rewardVideoAdEventListener != null) {
            rewardVideoAdEventListener.onStart();
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public ViewGroup getContainerView() {
        return (ViewGroup) getWindow().getDecorView();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
