// Stand-in for the closed Kuaishou content SDK (not served): template checks.
package com.kwad.sdk.core.response.helper;

import com.kwad.sdk.core.response.model.AdTemplate;

public class AdTemplateHelper {

    public static boolean isMoreOptionSupported(AdTemplate template) {
        return false;
    }
}
