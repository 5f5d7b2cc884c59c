package com.obraren.sceneadsdk.adcore.ad.view.banner_render;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

import java.util.List;

import unnamed.AdDisplayOptions;

/**
 * 大图画进样式里已有的 ImageView：取广告的第一张图
 */
public class ImageBannerRender extends BaseBannerRender {

    private final ImageView imageView;

    public ImageBannerRender(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void bindAd(NativeAd<?> ad) {
        if (ad == null || imageView == null) {
            return;
        }
        List<String> imageUrlList = ad.getImageUrlList();
        if (imageUrlList == null || imageUrlList.isEmpty()) {
            // With no image, the view keeps whatever it already showed. Unlike
            // AdvancedBannerRender, nothing is hidden.
            return;
        }
        // Only the first image URL is used.
        ImageLoader.getInstance().displayImage(imageUrlList.get(0), imageView, AdDisplayOptions.defaultOptions());
    }
}
