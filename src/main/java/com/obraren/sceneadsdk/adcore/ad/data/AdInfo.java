package com.obraren.sceneadsdk.adcore.ad.data;

/**
 * What a loaded ad reports about itself; the eCPM is uploaded by the app.
 */
public class AdInfo {

    /**
     * Set once in the constructor; there is no setter.
     */
    private double ecpm;

    public AdInfo(double ecpm) {
        this.ecpm = ecpm;
    }

    public double getEcpm() {
        return ecpm;
    }
}
