/*
 * Shows a native ad with icon, title, subtitle and button but no large picture. bindBannerRender
 * is left empty, so no banner render is ever set. getImageContainer hands back the root view
 * itself. After the base class binds the ad, bindData adds a reward overlay when showReward is
 * set.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.reward_download.view.LittleRewardView;

/**
 * 没有大图的原生广告的样式
 */
public class NativeAdNoBannerView extends AbstractAdView {


    public NativeAdNoBannerView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_no_banner;
    }

    @Override
    protected void bindBannerRender() {

    }


    @Override
    public ViewGroup getImageContainer() {
        // The root view stands in as the image container. bindData also adds children to the root,
        // so it has to be a ViewGroup.
        return rootView;
    }

    @Override
    public ImageView getSecondaryImageView() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.icon);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.title);
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.btn);
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.sub_title);
    }

    @Override
    public View getClickView() {
        // Only the button takes ad clicks.
        return getButtonView();
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public void bindData(NativeAd<?> ad) {
        super.bindData(ad);

        // showReward is inherited state; when it is false, the layout stays as inflated. Width and
        // height of -1 are MATCH_PARENT, so the LittleRewardView covers the whole root. It is
        // added as the last child and so draws above the others.
        if (showReward) {
            // 添加上奖励效果
            rootView.addView(new LittleRewardView(rootView.getContext()), -1, -1);
        }
    }
}
