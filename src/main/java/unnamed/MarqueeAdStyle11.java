/*
 * Binds marquee ad style 11, which has the same structure as style 10 but its own layout and
 * marquee colours. The constructor hands the shade style to the AdMarqueeView in the layout and,
 * for styles 2 and 3 only, sets fixed colour or gradient arrays. setShown also passes the marquee
 * to ViewUtils.show. tv_ad_btn serves as both the button slot and the click target, and the image
 * container goes to an AdvancedBannerRender with default arguments.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.view.AdMarqueeView;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

public class MarqueeAdStyle11 extends AbstractAdView {

    /**
     * Initialized after the base constructor returns, so it reads the inherited rootView field
     * rather than the shadowing constructor parameter. The result is cached once and is null if
     * the layout lacks adMarqueeView.
     */
    private final View marqueeView = rootView.findViewById(R.id.adMarqueeView);

    public MarqueeAdStyle11(Context context, ViewGroup rootView, int marqueeShadeStyle) {
        super(context, rootView);

        // Styling is skipped entirely when the marquee is missing; a view of any other type under
        // that id makes the cast throw ClassCastException.
        if (marqueeView != null) {
            ((AdMarqueeView) marqueeView).setAdMarqueeViewStyle(marqueeShadeStyle);
            // Shade style 2 gets one colour repeated in a two-entry array, and style 3 gets a pair
            // of three-entry gradient arrays; other values get no colour call.
            if (marqueeShadeStyle == 2) {
                ((AdMarqueeView) marqueeView).setColors(new int[]{0xFFFFCC00, 0xFFFFCC00});
            } else if (marqueeShadeStyle == 3) {
                ((AdMarqueeView) marqueeView).setGradientColors(
                        new int[]{0xFFFF639F, 0xFFF74DFF, 0xFF9471FD} ,
                        new int[]{0xFFA4F4AB, 0xFFF3FF32, 0xFFFFA85F});
            }
        }
    }

    /**
     * Calls the base setShown first, then passes the cached marquee view to ViewUtils.show on
     * every call.
     */
    @Override
    public void setShown(boolean shown) {
        super.setShown(shown);
        ViewUtils.show(marqueeView);
    }

    @Override
    protected void bindRender() {
        setRender(new AdvancedBannerRender(getImageContainer()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_11;
    }

    @Override
    public ImageView getTagIcon() {
        return rootView.findViewById(R.id.iv_tag);
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.tv_ad_title);
    }

    /**
     * Returns the same tv_ad_btn view that getButtonView looks up.
     */
    @Override
    public View getClickView() {
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public ViewGroup getImageContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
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
    public ImageView getIconView() {
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        return null;
    }
}
