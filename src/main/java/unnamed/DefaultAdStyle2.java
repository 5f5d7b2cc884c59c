/*
 * Binds default ad style 2, which fills more slots than most styles here. Description, tag,
 * button, title, icon, image container and close button all come from id lookups in rootView, and
 * only the logo returns null. The button doubles as the click target instead of the whole root,
 * and the image container goes to an AdvancedBannerRender with default arguments.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

public class DefaultAdStyle2 extends AbstractAdView {

    public DefaultAdStyle2(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public ImageView getTagIcon() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.default_btn);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.ad_subtitle);
    }

    /**
     * The click target is the default_btn view rather than rootView; because this reuses
     * getButtonView, it also resolves to null when that id is absent.
     */
    @Override
    public View getClickView() {
        return getButtonView();
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.ad_icon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_2;
    }

    @Override
    public ViewGroup getImageContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    protected void bindRender() {
        setRender(new AdvancedBannerRender(getImageContainer()));
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }
}
