/*
 * Adapts a NativeResponse to the NativeAd base class. The getters read title, description, icon,
 * images, brand and button text from the response, and doRegister wires up click and exposure
 * handling. Clicks on the given views go through clickView to the response's handleClick and the
 * auto-track helper. The interaction listener registered on the container reports clicks and
 * exposures back through notifyAdClick and notifyAdShow. The image list is built once and cached
 * in mImageUrlList.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.NativeResponse;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.baiducore.R;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends NativeAd<NativeResponse> {
    public BaiduNativeAd(NativeResponse nativeAdData, IAdListener adListener) {
        super(nativeAdData, adListener);
    }

    @Override
    protected void doRegister(ViewGroup viewContainer, View adView) {
        // Probes by reflection whether NativeAd declares registerView(ViewGroup, List). Only when
        // it does not is the single ad view wrapped in a one-item list and passed to the list
        // overload.
        boolean isSuport = true;
        try {
            NativeAd.class.getDeclaredMethod("registerView", ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            isSuport = false;
            e.printStackTrace();
        }
        if (!isSuport) {
            LogUtils.logw(null, "该版本主SDK，不支持仅素材可点击");
            List<View> clickables = new ArrayList<>();
            clickables.add(adView);
            doRegister(viewContainer, clickables);
        }
    }

    @Override
    protected void doRegister(ViewGroup viewContainer, List<View> clickableViews) {
        // Returns early with no ad object or no clickable views, because the first clickable view
        // is needed to find a container.
        if (mNativeAdObj == null) {
            return;
        }

        if (clickableViews == null || clickableViews.size() <= 0) {
            return;
        }

        // With no container given, the first clickable view becomes the container if it is a
        // ViewGroup, otherwise its parent. A view without a parent leaves the container null.
        if (viewContainer == null) {
            View adView = clickableViews.get(0);
            if (adView instanceof ViewGroup) {
                viewContainer = (ViewGroup) adView;
            } else if (adView.getParent() != null) {
                viewContainer = (ViewGroup) adView.getParent();
            } else {
                viewContainer = null;
            }
        }

        ViewGroup finalViewContainer = viewContainer;
        // One shared listener goes on every clickable view, so each click reaches the response
        // through clickView.
        View.OnClickListener onClickListener = (v) -> clickView(v);
        for (View v : clickableViews) {
            v.setOnClickListener(onClickListener);
        }

        View clickTarget = finalViewContainer;
        // The listener turns SDK click and exposure callbacks into the base class's notify calls.
        // On exposure it records the impression against the resolved container before
        // notifyAdShow.
        mNativeAdObj.registerViewForInteraction(viewContainer, new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdClick() {
                LogUtils.logw(null, "handleClick");
                notifyAdClick();
            }

            @Override
            public void onADExposed() {
                LogUtils.logw(null, "onADExposed");
                // 广告展现
                mNativeAdObj.recordImpression(clickTarget);
                notifyAdShow();
            }

            @Override
            public void onADExposureFailed(int i) {
            }

            @Override
            public void onAdUnionClick() {
            }

            @Override
            public void onADStatusChanged() {
            }
        });
    }

    private void clickView(View view) {
        LogUtils.logw(null, "clickView click");
        mNativeAdObj.handleClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getAdTag() {
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdTagUrl() {
        return mNativeAdObj.getBaiduLogoUrl();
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
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // Built lazily on first call. The single image URL is preferred, and the multi-picture
        // list is used only when that URL is empty. If neither exists, the cached list stays
        // empty.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getBtnText() {
        boolean isApp = mNativeAdObj.isDownloadApp();
        // Download ads get the download label and all other ads the detail label, both read from
        // the application's resources.
        int btnTextId = isApp ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        return SceneAdSdk.getApplication().getResources().getString(btnTextId);
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.isDownloadApp();
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getBrandName();
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public void unRegisterView() {

    }

    @Override
    public String getSourceType() {
        return "baidu";
    }
}
