package com.obraren.sceneadsdk.adcore.ad.view.banner_render;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

import java.util.List;

import unnamed.AdDisplayOptions;

/**
 * 大图区域的通用渲染：平台给了自己渲染好的 view（视频等）就放它，否则新建一个 ImageView 画广告的第一张图。
 * 圆角按 左上、右上、右下、左下 给出，裁在图片容器上。
 */
public class AdvancedBannerRender extends BaseBannerRender {

    /** 图片等比缩放放进容器，不裁 */
    public static final int SCALE_MODE_FIT = 0;
    /** 图片等比缩放铺满容器，超出的裁掉 */
    public static final int SCALE_MODE_CROP = 1;

    private final ViewGroup container;
    private final int topLeftCorner;
    private final int topRightCorner;
    private final int bottomRightCorner;
    private final int bottomLeftCorner;
    /**
     * Defaults to fit. Only the boolean constructor or setScaleMode changes it.
     */
    private int scaleMode = SCALE_MODE_FIT;

    public AdvancedBannerRender(ViewGroup container) {
        this(container, 0);
    }

    public AdvancedBannerRender(ViewGroup container, int corner) {
        this(container, corner, corner, corner, corner);
    }

    /**
     * @param crop 为 true 时图片铺满容器（裁掉超出的部分）
     */
    public AdvancedBannerRender(ViewGroup container, boolean crop) {
        // Crop mode keeps every corner at 0, so no clipping is set up.
        this(container, 0);
        if (crop) {
            scaleMode = SCALE_MODE_CROP;
        }
    }

    public AdvancedBannerRender(ViewGroup container, int topLeftCorner, int topRightCorner,
                                int bottomRightCorner, int bottomLeftCorner) {
        this.container = container;
        this.topLeftCorner = topLeftCorner;
        this.topRightCorner = topRightCorner;
        this.bottomRightCorner = bottomRightCorner;
        this.bottomLeftCorner = bottomLeftCorner;
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    @Override
    public void bindAd(NativeAd<?> ad) {
        if (ad == null || container == null) {
            return;
        }
        // Clipping is set before the content changes, so a platform view and a plain image both
        // get the same corners.
        clipCorners();
        View advancedView = ad.getAdvancedView();
        if (advancedView != null) {
            // The view is detached from any old parent first, since a view that still has a parent
            // cannot be added to another.
            ViewUtils.removeParent(advancedView);
            container.removeAllViews();
            // A wrap height lets the platform view decide how tall the area is.
            container.addView(advancedView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewUtils.show(container);
            return;
        }
        List<String> imageUrlList = ad.getImageUrlList();
        if (imageUrlList == null || imageUrlList.isEmpty()) {
            // With no platform view and no image, the whole area is hidden instead of left blank.
            ViewUtils.hide(container);
            return;
        }
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(scaleMode == SCALE_MODE_CROP ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        // Bounds follow the image's aspect ratio only in fit mode. In crop mode the image fills
        // the container as given.
        imageView.setAdjustViewBounds(scaleMode != SCALE_MODE_CROP);
        container.removeAllViews();
        container.addView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only the first URL is shown; any others are ignored.
        ImageLoader.getInstance().displayImage(imageUrlList.get(0), imageView, AdDisplayOptions.defaultOptions());
        ViewUtils.show(container);
    }

    /**
     * 四角一样时裁成圆角矩形；只有上面两角有圆角时，轮廓向下多出一个圆角的高度，下面两角就是直角
     */
    private void clipCorners() {
        // All corners share one radius, the largest of the four. For example, 8, 8, 0, 0 gives 8.
        final int radius = Math.max(Math.max(topLeftCorner, topRightCorner), Math.max(bottomRightCorner, bottomLeftCorner));
        // All four corners at 0 leaves the container unclipped.
        if (radius <= 0) {
            return;
        }
        // If either bottom corner is nonzero, all four corners get the radius.
        final boolean topOnly = bottomLeftCorner == 0 && bottomRightCorner == 0;
        container.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Extending the outline one radius below the view pushes the bottom rounding out
                // of sight, leaving the bottom corners square.
                int height = topOnly ? view.getHeight() + radius : view.getHeight();
                outline.setRoundRect(0, 0, view.getWidth(), height, radius);
            }
        });
        // Without this the outline only shapes the shadow and the content is not cut.
        container.setClipToOutline(true);
    }
}
