/*
 * Maps the views of a banner-style interaction layout to the slots that the base class binds an ad
 * into. Each getter resolves its id in the inherited rootView on every call. The layout has no
 * separate banner image, and the ad content goes into banner_container_inner instead of the outer
 * banner_container that the sibling banner layouts use.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;

public class BannerInteractionView extends BaseInteractionView {

    public BannerInteractionView(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getCountdownView() {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public ImageView getBannerImage() {
        // Returns null because this layout has no separate banner image, so any caller of this
        // getter has to handle null.
        return null;
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    public ViewGroup getAdContainer() {
        // The inner container is the one that receives ad content in this layout.
        return rootView.findViewById(R.id.banner_container_inner);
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
        // This is the same btn view as the action button, so only that button takes the ad click.
        return rootView.findViewById(R.id.btn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_interction_style_2;
    }

    @Override
    protected int getRenderType() {
        return 1;
    }
}
