/*
 * Binds ad style 24, where the icon is the only child looked up by id and rootView is the click
 * target. Every other slot returns null, including the close button, which style 22 does look up.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;

public class AdStyle24 extends AbstractAdView {

    public AdStyle24(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_24;
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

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
        return null;
    }

    /**
     * Left empty, so no render is attached; getImageContainer returns null, so a render would have
     * no container to draw into.
     */
    @Override
    protected void bindRender() {

    }

}
