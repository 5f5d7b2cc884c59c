// Stand-in for the closed Kuaishou content SDK (not served): the element click report; records nothing.
package com.kwad.sdk.core.report.util;

import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.Map;

public class ReportUtils {

    public static void reportElementClick(AdTemplate template, Map<String, Object> data) {
    }
}
