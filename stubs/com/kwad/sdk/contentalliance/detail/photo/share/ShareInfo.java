// Stand-in for the closed Kuaishou content SDK (not served): what the share dialog shares.
package com.kwad.sdk.contentalliance.detail.photo.share;

import com.kwad.sdk.core.response.model.AdTemplate;

public class ShareInfo {
    public final AdTemplate adTemplate;
    public final int position;
    public final int type;

    public ShareInfo(AdTemplate adTemplate, int position, int type) {
        this.adTemplate = adTemplate;
        this.position = position;
        this.type = type;
    }
}
