/*
 * Native ad view built on AbstractAdView with the style-1 layout; the factory's interaction switch
 * returns it for any render type without its own case. Its getters map roles to ids in rootView,
 * with default_btn serving as both action button and click target. The advanced view is shown
 * through an AdvancedBannerRender placed in advanced_view_container.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NativeAdStyle1Render extends AbstractAdView {

    public NativeAdStyle1Render(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById( R.id.sceneadsdk_default_ad_title );
    }

    @Override
    public ImageView getAdTagView() {
        return  rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getActionButton() {
        return rootView.findViewById(R.id.default_btn);
    }

    @Override
    public TextView getSubTitleView() {
        return rootView.findViewById( R.id.ad_subtitle );
    }

    @Override
    public View getClickTargetView() {
        // The click target and the action button resolve to the same default_btn view.
        return this.getActionButton();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.sceneadsdk_native_ad_style_1;
    }

    @Override
    public ImageView getExtraIconView() {
        return null;
    }

    @Override
    public ViewGroup getAdContainer() {
        return rootView.findViewById( R.id.advanced_view_container );
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById( R.id.close_btn );
    }

    @Override
    public ImageView getIconView() {
        return  rootView.findViewById(R.id.ad_icon);
    }

    @Override
    protected void showAdvancedView() {
        // Wraps the container from getAdContainer in an AdvancedBannerRender and passes it to
        // setBannerRender. If advanced_view_container is missing from the layout, the render
        // receives null.
        setBannerRender(new AdvancedBannerRender(getAdContainer()));
    }
}
