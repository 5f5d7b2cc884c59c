/*
 * Binds a native ad into a banner-style interaction layout that, unlike the other banner layouts
 * here, also has a banner image. Each getter looks its id up in the inherited rootView on every
 * call, so what it returns depends on the layout named by getLayoutId. bindAd first runs the base
 * binding. Then, when the layout holds the banner image view, it draws the ad into that view with
 * an ImageBannerRender.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.ImageBannerRender;

public class BannerIconInteractionView extends BaseInteractionView {

    public BannerIconInteractionView(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getCountdownView() {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public ImageView getBannerImage() {
        return rootView.findViewById(R.id.banner_2);
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    public ViewGroup getAdContainer() {
        return rootView.findViewById(R.id.banner_container);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.little_icon);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.title);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public TextView getActionButton() {
        // The action button and the click target both resolve to btn, so a click anywhere outside
        // that button does not count as the ad click.
        return rootView.findViewById(R.id.btn);
    }

    @Override
    public TextView getSubtitleView() {
        return rootView.findViewById(R.id.des);
    }

    @Override
    public View getClickTarget() {
        return rootView.findViewById(R.id.btn);
    }

    @Override
    public int getLayoutId() {
        // Every id used by the getters must exist in this layout, or findViewById returns null for
        // that view.
        return R.layout.sceneadsdk_interction_style_4;
    }

    @Override
    public void bindAd(NativeAd<?> ad) {
        super.bindAd(ad);
        // The lookup is repeated here instead of being cached, so it always reflects the current
        // rootView.
        ImageView bannerImage = getBannerImage();
        // The null check skips the extra image render when the layout has no banner_2 view.
        if (bannerImage != null) {
            // A new ImageBannerRender is built on each call and nothing is kept between binds.
            ImageBannerRender render = new ImageBannerRender(bannerImage);
            render.bindAd(ad);
        }
    }

    @Override
    protected int getRenderType() {
        return 1;
    }
}
