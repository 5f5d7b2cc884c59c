// Stand-in for the closed Kuaishou content SDK (not served): what the 'more' dialog shows.
package com.kwad.sdk.contentalliance.detail.photo.more;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.mvp.Presenter;

import java.util.ArrayList;
import java.util.List;

public class MoreDialogInfo {
    private final AdTemplate adTemplate;
    public final int position;
    public final int type;

    public MoreDialogInfo(AdTemplate adTemplate, int position, int type) {
        this.adTemplate = adTemplate;
        this.position = position;
        this.type = type;
    }

    public AdTemplate getAdTemplate() {
        return adTemplate;
    }

    public List<Presenter> createPresenters() {
        return new ArrayList<>();
    }
}
