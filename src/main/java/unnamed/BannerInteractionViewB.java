/*
 * Maps the views of another banner-style layout to the slots that the base class binds an ad into.
 * It matches BannerInteractionView except for the layout resource and for using the outer
 * banner_container as the ad container. Each getter looks its id up in rootView on every call, and
 * the banner image slot is always null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;

public class BannerInteractionViewB extends BaseInteractionView {

    public BannerInteractionViewB(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getCountdownView() {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public ImageView getBannerImage() {
        // This layout has no banner image, so null marks the slot as unused.
        return null;
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    public ViewGroup getAdContainer() {
        // The outer container is used here, where BannerInteractionView uses
        // banner_container_inner.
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
        return rootView.findViewById(R.id.btn);
    }

    @Override
    public TextView getSubtitleView() {
        return rootView.findViewById(R.id.des);
    }

    @Override
    public View getClickTarget() {
        // The click area is the btn view itself, the same view the action button returns.
        return rootView.findViewById(R.id.btn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_interction_style_3;
    }

    @Override
    protected int getRenderType() {
        return 1;
    }
}
