// Stand-in for the closed Kuaishou content SDK (not served): template accessors.
package com.kwad.sdk.core.response.helper;

import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.live.mode.LiveInfo;

public class AdInfoHelper {

    public static LiveInfo getLiveInfo(AdTemplate template) {
        return template == null ? null : template.mLiveInfo;
    }

    public static AdInfo getAdInfo(AdTemplate template) {
        return template == null || template.adInfoList.isEmpty() ? new AdInfo() : template.adInfoList.get(0);
    }

    public static KsContentPage.ContentItem getContentItem(AdTemplate template) {
        return new KsContentPage.ContentItem();
    }
}
