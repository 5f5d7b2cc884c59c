package com.obraren.sceneadsdk.adcore.ad.listener;

import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * IAdListener with empty methods, so a caller overrides only the events it needs.
 */
public class AdListenerAdapter implements IAdListener {

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailed(String msg) {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdShowed() {

    }

    @Override
    public void onAdShowFailed() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onVideoFinish() {

    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onStimulateSuccess() {

    }

    @Override
    public void onRewardFinish() {

    }
}
