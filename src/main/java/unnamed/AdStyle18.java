/*
 * Maps ad style 18's layout onto the view slots AbstractAdView asks for. Each getter looks up a
 * child of rootView by id on every call, and findViewById yields null when that id is absent. One
 * tv_ad_title TextView serves as both title and button, and the whole root is the click target.
 * The fl_ad_img container goes to an AdvancedBannerRender with default arguments, while the logo,
 * icon and close-button slots return null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

public class AdStyle18 extends AbstractAdView {

    public AdStyle18(Context context, ViewGroup root) {
        super(context, root);
    }

    /**
     * Calls getImageContainer at bind time, so the render receives null if fl_ad_img is not in
     * rootView.
     */
    @Override
    protected void bindRender() {
        setRender(new AdvancedBannerRender(getImageContainer()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_18;
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }


    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.tv_ad_icon_name);
    }

    @Override
    public ImageView getTagIcon() {
        return rootView.findViewById(R.id.iv_tag);
    }

    /**
     * Delegates to getTitleView, so the button slot and the title slot always resolve to the same
     * TextView.
     */
    @Override
    public TextView getButtonView() {
        return getTitleView();
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.tv_ad_title);
    }

    @Override
    public View getClickView() {
        return rootView;
    }

    @Override
    public ViewGroup getImageContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    @Override
    public View getCloseButton() {
        return null;
    }
}
