/*
 * Binds news ad style 13 with two children of rootView: news_title as the description slot and
 * news_single_img as the image container. The image container is also the click target, so the
 * click area is that image region rather than the whole root. The logo, tag, button, title and
 * close-button slots return null, and the render takes the container with default arguments.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NewsAdStyle13 extends AbstractAdView {

    public NewsAdStyle13(Context context, ViewGroup view) {
        super(context, view);
    }

    @Override
    public TextView getDescriptionView() {

        return rootView.findViewById(R.id.news_title);
    }

    /**
     * Returns whatever getImageContainer finds, which is null when news_single_img is absent.
     */
    @Override
    public View getClickView() {
        return getImageContainer();
    }

    @Override
    protected void bindRender() {
        setRender(new AdvancedBannerRender(getImageContainer()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_13;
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
