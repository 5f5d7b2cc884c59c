/*
 * Binds news ad style 19. tv_ad_title fills the description slot, iv_tag the tag icon and
 * fl_ad_img the image container, with the whole root as the click target. The render takes the
 * container plus the ad_style_15_corner dimension, converted to pixels through the context's
 * resources. The logo, icon, button, title and close-button slots return null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NewsAdStyle19 extends AbstractAdView {

    public NewsAdStyle19(Context context, ViewGroup view) {
        super(context, view);
    }

    /**
     * getImageContainer runs at call time, so fl_ad_img must already be in rootView when
     * bindRender is invoked, or the render is built with null.
     */
    @Override
    protected void bindRender() {
        setRender(new AdvancedBannerRender(getImageContainer(), getContext().getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_19;
    }

    /**
     * The tv_ad_title view goes to the description slot here, while AdStyle18 uses the same id as
     * its title.
     */
    @Override
    public TextView getDescriptionView() {

        return rootView.findViewById(R.id.tv_ad_title);
    }

    @Override
    public ImageView getTagIcon() {
        return rootView.findViewById(R.id.iv_tag);
    }

    @Override
    public View getClickView() {
        return rootView;
    }

    @Override
    public ViewGroup getImageContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public TextView getButtonView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public View getCloseButton() {
        return null;
    }
}
