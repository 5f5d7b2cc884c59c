/*
 * Shows an ad either as one large image or as a row of up to three small images, depending on how
 * many image URLs the ad carries. initRender installs an ImageStripRenderer that holds the
 * large-image container and the small-image LinearLayout. Its bindAd sends a null list, or one
 * with at most one URL, to an AdvancedBannerRender. Otherwise it fills the strip with new
 * ImageViews loaded through Universal Image Loader. The other overrides map layout ids for the
 * base class and leave out the icon and banner image.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.BaseBannerRender;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;

import java.util.List;

public class ImageStripInteractionView extends BaseInteractionView {
    /**
     * 最多展示的图片数量
     */
    private static final int MAX_IMAGE_COUNT = 3;

    public ImageStripInteractionView(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    protected void initRender() {
        // The generic findViewById result is taken as a LinearLayout here, so this id must name a
        // LinearLayout, or a ClassCastException is thrown.
        ImageStripRenderer render = new ImageStripRenderer(getAdContainer(), rootView.findViewById(R.id.naive_interction_little_img_container));
        setBannerRender(render);
    }

    @Override
    public TextView getCountdownView() {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    public ViewGroup getAdContainer() {
        // This must resolve to a ViewGroup, because it hosts the single large image.
        return rootView.findViewById(R.id.naive_interction_bigimg_iv);
    }

    @Override
    public ImageView getBannerImage() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.naive_interction_title_tv);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public TextView getActionButton() {
        return rootView.findViewById(R.id.naive_interction_ad_click_btn);
    }

    @Override
    public TextView getSubtitleView() {
        return rootView.findViewById(R.id.naive_interction_subTitle_tv);
    }

    @Override
    public View getClickTarget() {
        // The click area is a view separate from the action button.
        return rootView.findViewById(R.id.interction_title_img);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_interction_style_1;
    }

    private static class ImageStripRenderer extends BaseBannerRender {
        private ViewGroup container;
        private LinearLayout imageStrip;
        /**
         * Loader options shared by every image in the strip.
         */
        private DisplayImageOptions displayOptions = AdDisplayOptions.defaultOptions();

        public ImageStripRenderer(ViewGroup container, LinearLayout imageStrip) {
            this.container = container;
            this.imageStrip = imageStrip;
        }

        @Override
        public void bindAd(NativeAd<?> ad) {
            // A null ad leaves both image views as they were.
            if (ad == null) {
                return;
            }

            List<String> imageList = ad.getImageUrlList();
            // A null list, an empty list or a single URL takes the single-image path; two or more
            // URLs use the strip.
            if (imageList == null || imageList.size() <= 1) {
                bindSingleImage(ad);
            } else {
                bindImageStrip(ad);
            }
        }

        private void bindSingleImage(NativeAd<?> ad) {
            // A new render per bind draws into the large-image container, which is then made
            // visible.
            AdvancedBannerRender render = new AdvancedBannerRender(container);
            render.setScaleMode(1);
            render.bindAd(ad);
            ViewUtils.show(container);
        }

        private void bindImageStrip(NativeAd<?> ad) {
            // Without a strip view nothing is drawn.
            if (imageStrip == null) {
                return;
            }
            // Clearing first stops a rebind from stacking new thumbnails after the old ones.
            imageStrip.removeAllViews();
            List<String> imageList = ad.getImageUrlList();
            // The count is capped at MAX_IMAGE_COUNT. Empty URLs inside that cap are skipped, not
            // replaced, so a list of a, empty, b, c shows only a and b.
            int count = Math.min(imageList.size(), MAX_IMAGE_COUNT);
            for (int i = 0; i < count; i++) {
                String imageUrl = imageList.get(i);
                if (TextUtils.isEmpty(imageUrl)) {
                    continue;
                }
                ImageView imageView = new ImageView(imageStrip.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setBackgroundColor(imageStrip.getContext().getResources().getColor(R.color.sceneadsdk_naive_interction_ad_img_bg));
                // The view is added first so the strip assigns it LinearLayout.LayoutParams, which
                // are then cast and adjusted. Before addView, a new view's getLayoutParams is
                // null.
                imageStrip.addView(imageView);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                // Each thumbnail fills the strip's height, is 104dp wide and has 2.5dp left and
                // 2dp right margin. Three thumbnails take 3 × 108.5 = 325.5dp.
                params.width = PxUtils.dip2px(104f);
                params.setMargins(PxUtils.dip2px(2.5f), 0, PxUtils.dip2px(2.0f), 0);
                imageView.setLayoutParams(params);

                // Loads asynchronously into the view using the shared options.
                ImageLoader.getInstance().displayImage(imageUrl, imageView, displayOptions);
            }
            // The strip is made visible even when every URL was empty and it holds no images.
            ViewUtils.show(imageStrip);
        }
    }
}
