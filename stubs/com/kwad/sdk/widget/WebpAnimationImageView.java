// Stand-in for the closed Kuaishou content SDK (not served): an image view that plays an animated image.
package com.kwad.sdk.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class WebpAnimationImageView extends ImageView {

    public WebpAnimationImageView(Context context) {
        super(context);
    }

    public WebpAnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playAnimation() {
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).start();
        }
    }
}
