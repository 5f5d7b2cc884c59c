// Stand-in for the closed Kuaishou content SDK (not served): the live reports; record nothing.
package com.kwad.sdk.core.report.live;

import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.Map;

public class LiveReportHelper {

    public static void reportGoodsBuy(Map<String, Object> data) {
    }

    public static void reportGoodsPlayback(Map<String, Object> data) {
    }

    public static void reportGoodsShow(Map<String, Object> data) {
    }

    public static void reportMoreClick(AdTemplate template) {
    }

    public static void reportPlaybackPause() {
    }

    public static void reportShopCarClick(AdTemplate template) {
    }
}
