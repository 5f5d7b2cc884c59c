// Stand-in for the closed Kuaishou content SDK (not served): template checks: a live item's template (one with its stream id) supports the more option.
package com.kwad.sdk.core.response.helper;

import android.text.TextUtils;

import com.kwad.sdk.core.response.model.AdTemplate;

public class AdTemplateHelper {

    public static boolean isMoreOptionSupported(AdTemplate template) {
        return template.mLiveInfo != null && !TextUtils.isEmpty(template.mLiveInfo.liveStreamId);
    }
}
