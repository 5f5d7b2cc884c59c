// Stand-in for the closed Kuaishou content SDK (not served): the live page play reports; record nothing.
package com.kwad.sdk.core.report.playback;

import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.Map;

public class PlaybackReporter {

    public static void reportPlayTime(AdTemplate template, Map<String, Object> data, int type) {
    }

    public static void reportPageVisible(AdTemplate template, int pageIndex) {
    }

    public static void reportWatch3s() {
    }

    public static void reportWatch5s() {
    }
}
