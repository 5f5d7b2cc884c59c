package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.obraren.sceneadsdk.adcore.ad.loader.AdLoader.AD_LOG_TAG;

/**
 * 广点通自渲染广告的素材（信息流和插屏共用）。
 */
public class GdtNativeAdData extends NativeAd<NativeUnifiedADData> {

    /**
     * sceneAdId and positionId appear only in log lines; sourceType is what getSourceType returns.
     */
    private final String sceneAdId;
    private final String sourceType;
    private final String positionId;

    public GdtNativeAdData(NativeUnifiedADData adData, String sceneAdId, String sourceType, String positionId, IAdListener adListener) {
        super(adData, adListener);
        this.sceneAdId = sceneAdId;
        this.sourceType = sourceType;
        this.positionId = positionId;
    }

    @Override
    protected void doRegister(ViewGroup viewContainer, View adView) {
        doRegister(viewContainer, Collections.singletonList(adView));
    }

    @Override
    protected void doRegister(ViewGroup viewContainer, List<View> clickableViews) {
        // Only one list is bound; there is no separate creative list.
        mNativeAdObj.bindAdToView(viewContainer, clickableViews, new NativeUnifiedADData.NativeADEventListener() {
            @Override
            public void onADExposed() {
                // Logged before notifying, so the exposure shows in the log even if a listener
                // throws.
                LogUtils.logi(AD_LOG_TAG, "GDT native onADExposed, sceneAdId : " + sceneAdId + ", positionId : " + positionId);
                notifyAdShow();
            }

            @Override
            public void onADClicked() {
                LogUtils.logi(AD_LOG_TAG, "GDT native onADClicked, sceneAdId : " + sceneAdId + ", positionId : " + positionId);
                notifyAdClick();
            }
        });
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDesc();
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
        return mNativeAdObj.getButtonText();
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.isAppAd();
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getTitle();
    }

    /**
     * 广点通渲染好的素材 view
     */
    @Override
    public View getAdvancedView() {
        // Null until the SDK has an application. The view is created with the application context,
        // not an activity.
        return SceneAdSdk.getApplication() != null ? mNativeAdObj.getAdView(SceneAdSdk.getApplication()) : null;
    }

    @Override
    public String getSourceType() {
        // Comes from the constructor rather than a constant, so the same class can report
        // different platform names.
        return sourceType;
    }
}
