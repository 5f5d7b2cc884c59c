// Stand-in for the closed Kuaishou content SDK (not served): the element click reports; record nothing.
package com.kwad.sdk.core.report.event;

import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.Map;

public class PlaybackReporter {

    public static void reportElementClick(AdTemplate template, Map<String, Object> data) {
    }
}
