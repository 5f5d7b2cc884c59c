package com.obraren.sceneadsdk.gdtcore;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;

/**
 * 广点通广告源，带广点通给应用的 appId
 */
public class GDTSource extends AdSource {

    private final String appId;

    public GDTSource(String appId) {
        super("GDT");
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
