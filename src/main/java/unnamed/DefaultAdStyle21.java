/*
 * Binds default ad style 21 to three children of rootView: the button, the title and the image
 * container, with the button reused as the click target. Unlike style 2, the
 * sceneadsdk_default_ad_title view fills the title slot here rather than the description slot. The
 * logo, icon, tag, description and close-button slots return null, and the image container goes to
 * an AdvancedBannerRender with default arguments.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

public class DefaultAdStyle21 extends AbstractAdView {

    public DefaultAdStyle21(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.default_btn);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    /**
     * Delegates to getButtonView, so the click target and the button slot always resolve to the
     * same default_btn view.
     */
    @Override
    public View getClickView() {
        return getButtonView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_21;
    }


    @Override
    public ViewGroup getImageContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    protected void bindRender() {
        setRender(new AdvancedBannerRender(getImageContainer()));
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
    public ImageView getTagIcon() {
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        return null;
    }

    @Override
    public View getCloseButton() {
        return null;
    }
}
