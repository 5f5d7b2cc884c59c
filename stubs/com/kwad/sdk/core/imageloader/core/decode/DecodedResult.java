// Stand-in for the closed Kuaishou content SDK (not served): a decoded image.
package com.kwad.sdk.core.imageloader.core.decode;

import android.graphics.Bitmap;

public class DecodedResult {
    public Bitmap mBitmap;
}
