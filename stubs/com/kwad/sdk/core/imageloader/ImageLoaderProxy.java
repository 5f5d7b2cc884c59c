// Stand-in for the closed Kuaishou content SDK (not served): the SDK's image loader, over Glide.
package com.kwad.sdk.core.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.kwad.sdk.core.imageloader.core.decode.DecodedResult;
import com.kwad.sdk.core.imageloader.core.listener.SimpleImageLoadingListener;

public enum ImageLoaderProxy {
    INSTANCE;

    public void load(Context context, String url, ImageView imageView, Drawable placeholder, Drawable error) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    public void load(Context context, String url, ImageView imageView, Drawable placeholder, Drawable error, int radius) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).transform(new RoundedCorners(Math.max(radius, 1))).into(imageView);
    }

    public void load(Context context, final String url, Object option, final SimpleImageLoadingListener listener) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                DecodedResult result = new DecodedResult();
                result.mBitmap = resource;
                listener.onLoadingComplete(url, null, result);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                listener.onLoadingComplete(url, null, null);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
