package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsNativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 快手自渲染广告的素材。
 */
public class KsNativeAdData extends NativeAd<KsNativeAd> {

    public KsNativeAdData(KsNativeAd nativeAd, IAdListener adListener) {
        super(nativeAd, adListener);
    }

    /**
     * Exposes the raw SDK object for callers that need Kuaishou-only calls.
     */
    public KsNativeAd getKsNativeAd() {
        return mNativeAdObj;
    }

    @Override
    protected void doRegister(ViewGroup viewContainer, View adView) {
        doRegister(viewContainer, Collections.singletonList(adView));
    }

    @Override
    protected void doRegister(ViewGroup viewContainer, List<View> clickableViews) {
        // Only one list is passed; every view in it is clickable.
        mNativeAdObj.registerViewForInteraction(viewContainer, clickableViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                notifyAdShow();
            }
        });
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getAdSource();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getAdDescription();
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public List<String> getImageUrlList() {
        // Built on the first call and then reused. A null SDK image list gives an empty list.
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
        return mNativeAdObj.getActionDescription();
    }

    @Override
    public boolean isIsApp() {
        // Only interaction type 1 counts as an app ad here.
        return mNativeAdObj.getInteractionType() == 1;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getAdSource();
    }

    /**
     * 快手渲染好的素材 view
     */
    @Override
    public View getAdvancedView() {
        // Null until the SDK has an application. The video view is built with the application
        // context.
        return SceneAdSdk.getApplication() != null ? mNativeAdObj.getVideoView(SceneAdSdk.getApplication()) : null;
    }

    @Override
    public String getSourceType() {
        // A fixed platform name, not read from the ad.
        return "KuaiShou";
    }
}
