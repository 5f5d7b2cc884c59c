// Stand-in for the cmgame mini-game SDK (not served): the image loader the host app gives the SDK; here it sets the placeholder and no picture.
package com.cmcm.cmgame.utils;

import android.content.Context;
import android.widget.ImageView;

public class SdkConfig {

    public interface ImageLoader {

        void loadImage(Context context, String url, ImageView imageView, int placeHolder);
    }

    private static final ImageLoader IMAGE_LOADER = (context, url, imageView, placeHolder) -> {
        if (placeHolder != 0) {
            imageView.setImageResource(placeHolder);
        }
    };

    public static ImageLoader getImageLoader() {
        return IMAGE_LOADER;
    }
}
