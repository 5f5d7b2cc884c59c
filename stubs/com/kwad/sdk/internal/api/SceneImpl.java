// Stand-in for the closed Kuaishou content SDK (not served): the scene an item was loaded for.
package com.kwad.sdk.internal.api;

import com.kwad.sdk.api.KsScene;

import java.io.Serializable;

public class SceneImpl extends KsScene implements Serializable {
    public int entryScene;
    private int pageScene;
    private String backUrl;
    private String promoteId;
    private String comment;

    public int getPageScene() {
        return pageScene;
    }

    @Override
    public String getBackUrl() {
        return backUrl;
    }

    @Override
    public String getPromoteId() {
        return promoteId;
    }

    public String getComment() {
        return comment;
    }
}
