/*
 * Lays out a native ad with a row of small images. Title and description come from the layout by
 * id, the whole root view takes clicks, and there is no single image container, button or tag.
 * bindData lets the base class bind the common fields first. It then fills the
 * multiple_img_container row from the ad's image URL list, loading each picture through the shared
 * ImageLoader.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

import java.util.List;

public class NativeAdMultiImgStyle4View extends AbstractAdView {

    public NativeAdMultiImgStyle4View(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_4;
    }

    @Override
    public ViewGroup getImageContainer() {
        return null;
    }

    @Override
    public ImageView getSecondaryImageView() {
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.news_info);
    }

    @Override
    public TextView getButtonView() {
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public View getClickView() {
        // With no button in this layout, a tap anywhere on the card counts as an ad click.
        return rootView;
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public void bindData(NativeAd<?> ad) {
        super.bindData(ad);
        LinearLayout imgContainer = rootView.findViewById(R.id.multiple_img_container);
        // A layout without the image row skips image binding entirely.
        if (imgContainer != null) {
            List<String> imageUrlList = ad.getImageUrlList();
            bindMultipleImages(imgContainer, imageUrlList);
        }
    }

    private void bindMultipleImages(LinearLayout imageContainer, List<String> imageUrlList) {
        // A null or empty URL list hides the row instead of leaving empty slots.
        if (imageUrlList == null || imageUrlList.isEmpty()) {
            ViewUtils.hide(imageContainer);
            return;
        }

        // Only slots that have both a URL and a child are filled. With 5 URLs and 3 children,
        // length is 3 and URLs 4 and 5 are dropped. With 2 URLs and 3 children, the third child is
        // left as it was.
        int length = Math.min(imageUrlList.size(), imageContainer.getChildCount());
        for (int i = 0; i < length; i++) {
            // Every child in range must be an ImageView, or this cast throws.
            ImageView child = (ImageView) imageContainer.getChildAt(i);
            if (i < imageContainer.getChildCount()) {
                ViewUtils.show(child);
                ImageLoader.getInstance().displayImage(imageUrlList.get(i), child, AdDisplayOptions.defaultOptions());
            } else {
                child.setVisibility(View.INVISIBLE);
            }
        }

        // The row is shown at the end, so a row hidden by an earlier empty bind comes back once
        // URLs arrive.
        ViewUtils.show(imageContainer);
    }
}
