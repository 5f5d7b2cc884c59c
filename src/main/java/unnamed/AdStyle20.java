/*
 * Binds ad style 20 to its layout. Only the icon, the image container and the close button are
 * looked up by id in rootView; the remaining text and image slots return null, and the whole root
 * is the click target. The image container feeds an AdvancedBannerRender built with the pixel size
 * of the ad_style_15_corner dimension, the same dimension styles 15, 16 and 19 use.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

public class AdStyle20 extends AbstractAdView {
    public AdStyle20(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    /**
     * getDimensionPixelSize converts the dimension to whole pixels for the current display
     * density, so the value handed to the render differs between devices.
     */
    @Override
    protected void bindRender() {
        setRender(new AdvancedBannerRender(getImageContainer(), getContext().getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_20;
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public ImageView getTagIcon() {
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

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public View getClickView() {
        return rootView;
    }

    @Override
    public ViewGroup getImageContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }
}
