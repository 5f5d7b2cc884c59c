/*
 * Binds a native ad with a large image in fl_ad_img, an icon, a name beside the icon used as
 * title, a description, a tag image and a button. The button is both the button view and the click
 * view, found by the same id. The image is drawn by an AdvancedBannerRender over fl_ad_img.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NativeAdStyle5View extends AbstractAdView {

    public NativeAdStyle5View(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_5;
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
        return rootView.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.iv_tag);
    }

    @Override
    public TextView getTitleView() {
        // The name beside the icon, tv_ad_icon_name, fills the title slot, while tv_ad_title holds
        // the description.
        return rootView.findViewById(R.id.tv_ad_icon_name);
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.tv_ad_title);
    }

    @Override
    public View getClickView() {
        // Looks up the same id as getButtonView directly, so only the button takes clicks;
        // changing one id means changing both.
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    protected void bindBannerRender() {
        setBannerRender(new AdvancedBannerRender(getImageContainer()));
    }
}
