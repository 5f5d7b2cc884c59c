/*
 * Binds a list-item native ad that shows only an image in image_container, a title and a close
 * button. Icon, tag, button, description and secondary image are all null. The whole root view
 * takes clicks. The image is drawn by an AdvancedBannerRender over the image container.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

/**
 * 用于首页的视频下的列表广告的样式
 */
public class VideoHomeListAdView extends AbstractAdView {

    public VideoHomeListAdView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int getLayoutId() {
        return R.layout.scenesdk_video_home_list_ad_item;
    }

    @Override
    public ViewGroup getImageContainer() {
        return rootView.findViewById(R.id.image_container);
    }

    @Override
    public ImageView getSecondaryImageView() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.title);
    }

    @Override
    public TextView getButtonView() {
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        return null;
    }

    @Override
    public View getClickView() {
        // With no button, any tap on the item counts as an ad click.
        return rootView;
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    protected void bindBannerRender() {
        // The render draws into the same image_container that getImageContainer returns.
        setBannerRender(new AdvancedBannerRender(getImageContainer()));
    }
}
