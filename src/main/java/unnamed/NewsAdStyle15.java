/*
 * Binds news ad style 15, which uses the same ids as style 12 but with the text slots swapped:
 * news_title fills the description slot and news_info fills the title slot. The tv_btn button is
 * also the click target. The render takes the image container and the ad_style_15_corner dimension
 * in pixels, and the logo, tag and close-button slots return null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NewsAdStyle15 extends AbstractAdView {

    public NewsAdStyle15(Context context, ViewGroup view) {
        super(context, view);
    }

    @Override
    public TextView getDescriptionView() {

        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.tv_btn);
    }

    /**
     * Together with getDescriptionView, this reverses NewsAdStyle12's mapping of news_info and
     * news_title.
     */
    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.news_info);
    }

    @Override
    public View getClickView() {
        return getButtonView();
    }

    /**
     * The dimension is converted to whole pixels for the device density before the render is
     * built.
     */
    @Override
    protected void bindRender() {
        setRender(new AdvancedBannerRender(getImageContainer(), getContext().getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_15;
    }

    @Override
    public ViewGroup getImageContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public ImageView getTagIcon() {
        return null;
    }

    @Override
    public View getCloseButton() {
        return null;
    }
}
