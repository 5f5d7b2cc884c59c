/*
 * Binds a native ad with a large image in fl_ad_img, an icon_img icon, an ad_title title, a des_tv
 * description, an ad tag and a button at btn. Each getter looks its view up by id on every call.
 * getClickView goes through getButtonView, so the button alone takes clicks. The image is drawn by
 * an AdvancedBannerRender over fl_ad_img.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NativeAdStyle6View extends AbstractAdView {

    public NativeAdStyle6View(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_6;
    }

    @Override
    public ViewGroup getImageContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    @Override
    public ImageView getSecondaryImageView() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.icon_img);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.ad_title);
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.btn);
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.des_tv);
    }

    @Override
    public View getClickView() {
        // Reusing getButtonView keeps the click target and the button on the same view if the id
        // changes.
        return getButtonView();
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    protected void bindBannerRender() {
        // The render draws into the same fl_ad_img container that getImageContainer returns.
        setBannerRender(new AdvancedBannerRender(getImageContainer()));
    }
}
