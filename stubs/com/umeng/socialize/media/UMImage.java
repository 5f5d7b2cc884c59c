// Stand-in for UMeng share (not served): an image to share, from a bitmap, a file or a URL/path.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {
    private final Object source;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this.source = bitmap;
    }

    public UMImage(Context context, File file) {
        this.source = file;
    }

    public UMImage(Context context, String urlOrPath) {
        this.source = urlOrPath;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
