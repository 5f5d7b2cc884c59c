// Stand-in for the closed Kuaishou content SDK (not served): an image load listener.
package com.kwad.sdk.core.imageloader.core.listener;

import android.view.View;

import com.kwad.sdk.core.imageloader.core.decode.DecodedResult;

public class SimpleImageLoadingListener {

    public void onLoadingComplete(String imageUri, View view, DecodedResult decodedResult) {
    }
}
