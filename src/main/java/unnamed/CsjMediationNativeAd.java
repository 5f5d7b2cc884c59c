/*
 * Adapts a TTNativeAd to the NativeAd base class. Registration reads an InteractionAdView stored
 * as a tag on the container and maps its title, subtitle, button, image, icon and tag-layout view
 * ids into a TTViewBinder. It then hands the container's parent and the clickable views to the
 * ad's registerView. The getters read text and images from the ad, while the button label and
 * isIsApp follow its interaction type. The platform string from the constructor selects the corner
 * tag icon.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTViewBinder;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CsjMediationNativeAd extends NativeAd<TTNativeAd> {

    /**
     * Platform name given at construction, which getAdTag compares with "GDT", "CSJ" and "baidu".
     */
    private String platform;

    public CsjMediationNativeAd(TTNativeAd nativeAdData, String platform, IAdListener adListener) {
        super(nativeAdData, adListener);
        this.platform = platform;
    }

    @Override
    protected void doRegister(ViewGroup viewContainer, View adView) {
        // Checks by reflection for registerView(ViewGroup, List) on NativeAd. Without it, the ad
        // view alone is passed to the list overload.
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
        if (mNativeAdObj == null) {
            return;
        }

        // Registration needs the render view stored on the container under getRenderTagKey.
        // Without it the method logs an error and registers nothing.
        Object renderObj = viewContainer.getTag(getRenderTagKey());
        if (renderObj == null) {
            LogUtils.loge(null, "CSJMediationNativeAd renderObj is null");
            return;
        }
        InteractionAdView adView = (InteractionAdView) renderObj;
        // The container is replaced by the parent of the render view's container view, so the ad
        // registers on the layout holding the rendered template.
        viewContainer = (ViewGroup) adView.getContainerView().getParent();


        // The same clickable views serve as both creative views and click views, each in its own
        // copied list.
        List<View> mCreativeViews = new ArrayList<>(clickableViews);
        List<View> mClickViews = new ArrayList<>(clickableViews);

        // Each id is bound only if the render view actually has that view, and missing views are
        // left out of the binder.
        TTViewBinder.Builder builder = new TTViewBinder.Builder(adView.getLayoutId());
        if (adView.getTitleView() != null) {
            builder.titleId(adView.getTitleView().getId());
        }
        if (adView.getSubtitleView() != null) {
            builder.decriptionTextId(adView.getSubtitleView().getId());
        }
        if (adView.getActionButton() != null) {
            builder.callToActionId(adView.getActionButton().getId());
        }
        if (adView.getAdContainer() != null) {
            builder.mainImageId(adView.getAdContainer().getId());
        }
        if (adView.getIconView() != null) {
            builder.iconImageId(adView.getIconView().getId());
        }
        // When the container view has a tag layout, its id becomes the binder's logo layout.
        ViewGroup flTag = getAdTagVG(adView.getContainerView());
        if (flTag != null) {
            LogUtils.logi(null, "flTag is not null");
            builder.logoLayoutId(flTag.getId());
        }


        // The media view id is always the fixed csj_mediation_video_view resource.
        builder.mediaViewIdId(R.id.csj_mediation_video_view);

        TTViewBinder viewBinder = builder.build();
        ((TTNativeAd) mNativeAdObj).registerView(viewContainer, mCreativeViews, mClickViews, viewBinder);
    }

    @Override
    public int getAdTag() {
        // Logs the platform name for the ad's network id. The returned icon depends only on the
        // platform string, with 0 for any other value.
        LogUtils.logw(null, "type " + AdPlatformNames.getPlatformName(mNativeAdObj.getAdNetworkPlatformId()));
        if (Objects.equals(platform, "GDT")) {
            return R.mipmap.sceneadsdk_module_csj_mediation_gdt_tag;
        } else if (Objects.equals(platform, "CSJ")) {
            return R.mipmap.sceneadsdk_module_csj_mediation_csj_tag;
        } else if (Objects.equals(platform, "baidu")) {
            return R.mipmap.sceneadsdk_module_csjmediation_baidu_tag;
        }
        return 0;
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
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // Cached on first call. The ad's image list wins when non-empty, else the single image URL
        // is used, and the list stays empty if neither exists.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            List<String> imgList = mNativeAdObj.getImageList();
            if (imgList != null && imgList.size() > 0) {
                mImageUrlList.addAll(imgList);
            } else if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getBtnText() {
        // Any interaction type other than 4 or 5 falls back to the view-details label.
        int type = mNativeAdObj.getInteractionType();
        // 4: 下载类, 5: 拨打电话类
        if (type == 4) {
            return "立即下载";
        } else if (type == 5) {
            return "立即拨打";
        } else {
            return "查看详情";
        }
    }

    @Override
    public boolean isIsApp() {
        // Only interaction type 4 counts as an app ad, matching the download label in getBtnText.
        return mNativeAdObj.getInteractionType() == 4;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getSource();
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
        return "CSJMediation";
    }
}
