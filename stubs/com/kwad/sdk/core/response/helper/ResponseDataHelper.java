// Stand-in for the closed Kuaishou content SDK (not served): ad info accessors.
package com.kwad.sdk.core.response.helper;

import com.kwad.sdk.core.response.model.AdInfo;

public class ResponseDataHelper {

    public static String getImageUrl(AdInfo info) {
        return "";
    }

    public static long getVideoDuration(AdInfo info) {
        return 0L;
    }
}
