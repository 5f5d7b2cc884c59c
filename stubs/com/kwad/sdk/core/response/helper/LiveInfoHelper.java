// Stand-in for the closed Kuaishou content SDK (not served): template accessors.
package com.kwad.sdk.core.response.helper;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.live.mode.LiveInfo;

public class LiveInfoHelper {

    public static LiveInfo getLiveInfo(AdTemplate template) {
        return template == null ? null : template.mLiveInfo;
    }
}
