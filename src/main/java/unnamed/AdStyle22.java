/*
 * Binds ad style 22 using two looked-up children, the icon and the close button, with rootView as
 * the click target. Every other slot returns null, including the image container.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;

public class AdStyle22 extends AbstractAdView {

    public AdStyle22(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_22;
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    /**
     * Looked up afresh on each call; this yields null if the inflated layout lacks iv_ad_icon.
     */
    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.iv_ad_icon);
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
    public TextView getButtonView() {
        return null;
    }

    @Override
    public ViewGroup getImageContainer() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public View getClickView() {
        return rootView;
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    /**
     * Sets no render, which matches getImageContainer returning null: there is no container to
     * hand an AdvancedBannerRender.
     */
    @Override
    protected void bindRender() {

    }

}
