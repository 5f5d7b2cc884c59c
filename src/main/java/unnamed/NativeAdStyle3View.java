/*
 * Binds a native ad with a large image in news_single_img, title text in news_info, description
 * text in news_title, an ad tag and a close button. Clicks are taken only on the title view. The
 * image is drawn by an AdvancedBannerRender over the image container.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NativeAdStyle3View extends AbstractAdView {

    public NativeAdStyle3View(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_3;
    }

    @Override
    public ViewGroup getImageContainer() {
        return rootView.findViewById(R.id.news_single_img); // 大图
    }

    @Override
    public ImageView getSecondaryImageView() {
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.news_info);
    }

    @Override
    public TextView getButtonView() {
        // No button exists in this layout, so the title line serves as the click area instead.
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public View getClickView() {
        // Goes through getTitleView, so a layout without news_info leaves the click view null as
        // well.
        return getTitleView();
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
