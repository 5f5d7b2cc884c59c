// Stand-in for the Kuaishou ad SDK (not served): the ad request for a placement.
package com.kwad.sdk.api;

public class KsScene {

    private final long posId;

    private KsScene(long posId) {
        this.posId = posId;
    }

    protected KsScene() {
        this(0);
    }

    public String getBackUrl() {
        return null;
    }

    public String getPromoteId() {
        return null;
    }

    public long getPosId() {
        return posId;
    }

    public static class Builder {

        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
