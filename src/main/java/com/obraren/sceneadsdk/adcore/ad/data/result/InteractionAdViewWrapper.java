package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.InteractionAdView;

/**
 * 平台包在渲染样式外面的一层（AdLoader.wrapperRender），样式的每个槽位和绑定都交给被包的样式
 */
public class InteractionAdViewWrapper implements InteractionAdView {

    /**
     * Every method forwards unchanged to the wrapped style. Override one here to alter a single
     * slot without touching the wrapped style.
     */
    private final InteractionAdView interactionAdView;

    public InteractionAdViewWrapper(InteractionAdView interactionAdView) {
        this.interactionAdView = interactionAdView;
    }

    @Override
    public void bindNativeAdData(NativeAd<?> nativeAd) {
        // Data is bound on the wrapped style, so the slot getters below return the same views it
        // filled.
        interactionAdView.bindNativeAdData(nativeAd);
    }

    @Override
    public void setTopBarVisible(boolean visible) {
        interactionAdView.setTopBarVisible(visible);
    }

    @Override
    public int getLayoutId() {
        return interactionAdView.getLayoutId();
    }

    @Override
    public ViewGroup getAdContainer() {
        return interactionAdView.getAdContainer();
    }

    @Override
    public <T extends ViewGroup> T getContainerView() {
        // T is resolved by the wrapped style, so a wrong T fails with ClassCastException at the
        // caller.
        return interactionAdView.getContainerView();
    }

    @Override
    public void setLogoVisible(boolean visible) {
        interactionAdView.setLogoVisible(visible);
    }

    @Override
    public Context getHostContext() {
        return interactionAdView.getHostContext();
    }

    @Override
    public void setCloseButtonVisible(boolean visible) {
        interactionAdView.setCloseButtonVisible(visible);
    }

    @Override
    public View getCloseButton() {
        return interactionAdView.getCloseButton();
    }

    @Override
    public TextView getTitleView() {
        return interactionAdView.getTitleView();
    }

    @Override
    public ImageView getAdTagView() {
        return interactionAdView.getAdTagView();
    }

    @Override
    public TextView getActionButton() {
        return interactionAdView.getActionButton();
    }

    @Override
    public TextView getSubtitleView() {
        return interactionAdView.getSubtitleView();
    }

    @Override
    public View getClickTarget() {
        return interactionAdView.getClickTarget();
    }

    @Override
    public ImageView getIconView() {
        return interactionAdView.getIconView();
    }

    @Override
    public ImageView getBannerImage() {
        return interactionAdView.getBannerImage();
    }
}
