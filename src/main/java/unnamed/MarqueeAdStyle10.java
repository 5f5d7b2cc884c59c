/*
 * Binds marquee ad style 10 and configures an AdMarqueeView found in its layout. The constructor
 * applies the given shade style to the marquee and, for styles 2 and 3, pushes fixed colour arrays
 * into it; any other style value only sets the style. Showing the ad also passes the marquee view
 * to ViewUtils.show. The tv_ad_btn view is both the button slot and the click target, and the
 * image container goes to an AdvancedBannerRender with default arguments.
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

public class MarqueeAdStyle10 extends AbstractAdView {

    /**
     * Field initializers run after super(context, rootView) returns, so this reads the inherited
     * rootView field, not the constructor parameter of the same name. The lookup is done once and
     * cached, and the field holds null if adMarqueeView is absent.
     */
    private final View marqueeView = rootView.findViewById(R.id.adMarqueeView);

    public MarqueeAdStyle10(Context context, ViewGroup rootView, int marqueeShadeStyle) {
        super(context, rootView);

        // The null check skips all styling when the layout has no adMarqueeView; if that id
        // belongs to a view of another type, the cast throws ClassCastException.
        if (marqueeView != null) {
            ((AdMarqueeView) marqueeView).setAdMarqueeViewStyle(marqueeShadeStyle);
            // Style 2 sets a two-entry array holding one colour twice, and style 3 sets two
            // three-entry gradient arrays; any other value leaves the colours as
            // setAdMarqueeViewStyle left them.
            if (marqueeShadeStyle == 2) {
                ((AdMarqueeView) marqueeView).setColors(new int[]{0xFFFF9CB1, 0xFFFF9CB1});
            } else if (marqueeShadeStyle == 3) {
                ((AdMarqueeView) marqueeView).setGradientColors(
                        new int[]{0xFF3ADCFF, 0xFFF74DFF, 0xFF49FF41} ,
                        new int[]{0xFFFF5959, 0xFFF3FF32, 0xFF4BFFFC});
            }
        }
    }

    /**
     * Runs the base handling first, then passes the cached marquee view to ViewUtils.show on every
     * call.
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
        return R.layout.sceneadsdk_native_ad_style_10;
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
     * Looks up tv_ad_btn directly, which is the same view getButtonView returns.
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
