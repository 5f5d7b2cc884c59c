/*
 * Maps a news-feed style layout to the views that an ad is bound into, and sets up its image
 * renderer. Each getter resolves its id in rootView on every call, and the layout has no countdown
 * or banner image. initRender supplies an AdvancedBannerRender over the news image container. It
 * passes the ad_style_15_corner size in pixels as the first two radius values and 0 as the other
 * two.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NewsInteractionView extends BaseInteractionView {

    public NewsInteractionView(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getCountdownView() {
        // This layout has no countdown, so null means there is nothing to update.
        return null;
    }

    @Override
    public ImageView getBannerImage() {
        return null;
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ViewGroup getAdContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getActionButton() {
        return rootView.findViewById(R.id.default_btn);
    }

    @Override
    public TextView getSubtitleView() {
        return rootView.findViewById(R.id.news_info);
    }

    @Override
    public View getClickTarget() {
        // Delegates to getActionButton, so the click area is exactly default_btn.
        return getActionButton();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_interction_style_14;
    }

    @Override
    protected void initRender() {
        Resources res = rootView.getResources();
        // getDimensionPixelSize converts the dimension to whole pixels for the current screen
        // density.
        int cornerPx = res.getDimensionPixelSize(R.dimen.ad_style_15_corner);
        AdvancedBannerRender render = new AdvancedBannerRender(getAdContainer(), cornerPx, cornerPx, 0, 0);
        render.setScaleMode(1);
        setBannerRender(render);
    }
}
