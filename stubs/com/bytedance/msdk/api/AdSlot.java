// Stand-in for the CSJ mediation (GroMore) SDK (not served): a mediation ad request; the stand-in reads only the style type and ad count.
package com.bytedance.msdk.api;

public class AdSlot {

    private final int adStyleType;
    private final int adCount;

    private AdSlot(Builder builder) {
        this.adStyleType = builder.adStyleType;
        this.adCount = builder.adCount;
    }

    /**
     * 1: template (express) ad, 2: self-rendered ad
     */
    public int getAdStyleType() {
        return adStyleType;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {

        private int adStyleType = 2;
        private int adCount = 1;

        public Builder setTTVideoOption(TTVideoOption option) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setBannerSize(int bannerSize) {
            return this;
        }

        public Builder setAdStyleType(int adStyleType) {
            this.adStyleType = adStyleType;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
