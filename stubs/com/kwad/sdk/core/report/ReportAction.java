// Stand-in for the closed Kuaishou content SDK (not served): one report action.
package com.kwad.sdk.core.report;

import com.kwad.sdk.core.response.model.AdTemplate;

public class ReportAction {
    public final long actionType;
    public final AdTemplate adTemplate;

    public ReportAction(long actionType, AdTemplate adTemplate) {
        this.actionType = actionType;
        this.adTemplate = adTemplate;
    }
}
