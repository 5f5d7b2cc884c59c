/*
 * Binds icon ad style 16. The tag icon, title, image container and close button come from rootView
 * by id, and the whole root is the click target. The close button here uses the iv_btn id rather
 * than close_btn. The render gets the image container plus the ad_style_15_corner dimension in
 * pixels, and the logo, description and button slots return null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

public class IconAdStyle16 extends AbstractAdView {

    public IconAdStyle16(Context context, ViewGroup view) {
        super(context, view);
    }

    @Override
    public ImageView getTagIcon() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public View getClickView() {
        return rootView;
    }

    /**
     * Reads resources through rootView rather than getContext, so rootView must already be
     * non-null when bindRender runs.
     */
    @Override
    protected void bindRender() {
        setRender(new AdvancedBannerRender(getImageContainer(), rootView.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_16;
    }

    @Override
    public ViewGroup getImageContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.iv_btn);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        return null;
    }

    @Override
    public TextView getButtonView() {
        return null;
    }


}
