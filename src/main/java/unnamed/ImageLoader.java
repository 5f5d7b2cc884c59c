/*
 * Static entry points that forward image loads to the loader configured in SdkConfig; loadImage
 * passes 0 as the placeholder.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.cmcm.cmgame.utils.SdkConfig;

public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImageWithOption(context, url, imageView, 0);
    }

    public static void loadImageWithOption(Context context, String url, ImageView imageView, int place_holder) {

        SdkConfig.getImageLoader().loadImage(context, url, imageView, place_holder);
    }
}
