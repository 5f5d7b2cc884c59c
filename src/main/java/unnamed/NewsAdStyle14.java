/*
 * Binds news ad style 14. news_title fills the description slot, news_single_img the image
 * container and close_btn the close button. The click target is the news_info view, which no other
 * slot in this class uses. The render takes the container with default arguments, and the logo,
 * tag, button and title slots return null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NewsAdStyle14 extends AbstractAdView {

    public NewsAdStyle14(Context context, ViewGroup view) {
        super(context, view);
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.news_title);
    }

    /**
     * In this class, news_info is reached only through this method, as the click target; it is
     * null if the layout lacks that id.
     */
    @Override
    public View getClickView() {
        return rootView.findViewById(R.id.news_info);
    }

    @Override
    protected void bindRender() {
        setRender(new AdvancedBannerRender(getImageContainer()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_14;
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
    public TextView getButtonView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

}
