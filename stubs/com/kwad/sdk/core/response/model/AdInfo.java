// Stand-in for the closed Kuaishou content SDK (not served): one ad of a template.
package com.kwad.sdk.core.response.model;

import java.io.Serializable;

public class AdInfo implements Serializable {
    public AdBaseInfo adBaseInfo = new AdBaseInfo();

    public static class AdBaseInfo implements Serializable {
        public String adMarkIcon;
        public String convUrl;
    }
}
