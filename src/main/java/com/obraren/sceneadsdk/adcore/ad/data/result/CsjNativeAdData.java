package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.obraren.sceneadsdk.adcore.ad.listener.CsjDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 穿山甲自渲染广告（原生、信息流、draw 信息流）的素材，下载状态交给 CsjDownloadListener。
 */
public class CsjNativeAdData extends NativeAd<TTNativeAd> {

    public CsjNativeAdData(TTNativeAd nativeAd, IAdListener adListener, AdLoader adLoader) {
        super(nativeAd, adListener);
        // Attached once at wrap time, so download events reach the loader even before any view is
        // registered.
        nativeAd.setDownloadListener(new CsjDownloadListener(adLoader));
    }

    @Override
    protected void doRegister(ViewGroup viewContainer, View adView) {
        // A single view is registered as a one-item list.
        doRegister(viewContainer, Collections.singletonList(adView));
    }

    @Override
    protected void doRegister(ViewGroup viewContainer, List<View> clickableViews) {
        // The same list is passed as both click views and creative views, so every registered view
        // reacts like the main creative.
        mNativeAdObj.registerViewForInteraction(viewContainer, clickableViews, clickableViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                notifyAdShow();
            }
        });
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDescription();
    }

    @Override
    public String getIconUrl() {
        // No icon is taken from this SDK; callers always get null.
        return null;
    }

    @Override
    public List<String> getImageUrlList() {
        // Built on the first call and then reused. A null SDK image list gives an empty list, and
        // later SDK changes are not reflected.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (mNativeAdObj.getImageList() != null) {
                mImageUrlList.addAll(mNativeAdObj.getImageList());
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getBtnText() {
        return mNativeAdObj.getButtonText();
    }

    @Override
    public boolean isIsApp() {
        // Only interaction type 4 counts as an app ad here.
        return mNativeAdObj.getInteractionType() == 4;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getSource();
    }

    @Override
    public View getAdvancedView() {
        return mNativeAdObj.getAdView();
    }

    @Override
    public String getSourceType() {
        // A fixed platform name, not read from the ad.
        return "CSJ";
    }
}
