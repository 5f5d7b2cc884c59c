// Stand-in for the closed Kuaishou content SDK (not served): the playback page reports; record nothing.
package com.kwad.sdk.core.report.live;

import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.Map;

public class PlaybackReporter {

    public static void reportBackLiveClick() {
    }

    public static void reportCloseClick() {
    }

    public static void reportElementEvent(AdTemplate template, Map<String, Object> data) {
    }

    public static void reportGoodsClick() {
    }

    public static void reportSeek() {
    }
}
