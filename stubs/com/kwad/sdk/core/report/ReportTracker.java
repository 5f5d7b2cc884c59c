// Stand-in for the closed Kuaishou content SDK (not served): the SDK's event reports; records nothing.
package com.kwad.sdk.core.report;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;

public class ReportTracker {

    public static void reportAction(AdTemplate template, int actionType, int subType) {
    }

    public static void reportLiveEndPageClose(AdTemplate template) {
    }

    public static void reportLiveEndPageShow(AdTemplate template) {
    }

    public static void reportPlayDuration(SceneImpl scene, long duration) {
    }

    public static void reportPlayStart(SceneImpl scene) {
    }

    public static void reportPlayResume(SceneImpl scene) {
    }

    public static void reportShareClick(AdTemplate template) {
    }

    public static void reportShow(AdTemplate template) {
    }

    public static void reportVisible(AdTemplate template) {
    }
}
