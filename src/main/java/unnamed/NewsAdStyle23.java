/*
 * Binds news ad style 23. news_title fills the title slot, news_single_img the image container and
 * close_btn the close button, with the whole root as the click target. The render is built the
 * same way as style 12's, from the container and the flag true. The logo, tag, description and
 * button slots return null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NewsAdStyle23 extends AbstractAdView {

    public NewsAdStyle23(Context context, ViewGroup view) {
        super(context, view);
    }

    /**
     * As in style 12 and unlike styles 13 to 15, news_title goes to the title slot rather than the
     * description slot.
     */
    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public View getClickView() {
        return rootView;
    }

    @Override
    protected void bindRender() {

        setRender(new AdvancedBannerRender(getImageContainer(), true));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_23;
    }

    @Override
    public ViewGroup getImageContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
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
    public TextView getDescriptionView() {
        return null;
    }

    @Override
    public TextView getButtonView() {
        return null;
    }
}
