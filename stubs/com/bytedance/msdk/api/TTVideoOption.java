// Stand-in for the CSJ mediation (GroMore) SDK (not served): video settings of a mediation ad request; the stand-in ignores them.
package com.bytedance.msdk.api;

public class TTVideoOption {

    public static class Builder {

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setAdmobAppVolume(float volume) {
            return this;
        }

        public Builder setGDTExtraOption(GDTExtraOption option) {
            return this;
        }

        public Builder setBaiduExtraOption(BaiduExtraOptions options) {
            return this;
        }

        public TTVideoOption build() {
            return new TTVideoOption();
        }
    }
}
