/*
 * Binds card ad style 17's layout to the description, tag icon, title and image-container slots
 * through id lookups in rootView, with the whole root as the click target. The description slot
 * reads the sceneadsdk_default_ad_title view, while the title slot reads ad_subtitle. The image
 * container feeds an AdvancedBannerRender with default arguments, and the logo, icon, button and
 * close-button slots return null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

public class CardAdStyle17 extends AbstractAdView {

    public CardAdStyle17(Context context, ViewGroup root) {
        super(context, root);
    }

    /**
     * Uses the same id pairing as DefaultAdStyle2: the default title id fills the description
     * slot, not the title slot.
     */
    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public ImageView getTagIcon() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.ad_subtitle);
    }

    @Override
    public View getClickView() {
        return rootView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_17;
    }

    @Override
    public ViewGroup getImageContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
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
    public TextView getButtonView() {
        return null;
    }

    @Override
    public View getCloseButton() {
        return null;
    }

}
