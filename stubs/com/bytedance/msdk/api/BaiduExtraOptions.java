// Stand-in for the CSJ mediation (GroMore) SDK (not served): Baidu video settings passed through the mediation; the stand-in ignores them.
package com.bytedance.msdk.api;

public class BaiduExtraOptions {

    public static class Builder {

        public Builder setGDTExtraOption(int networkPolicy) {
            return this;
        }

        public Builder setCacheVideoOnlyWifi(boolean onlyWifi) {
            return this;
        }

        public BaiduExtraOptions build() {
            return new BaiduExtraOptions();
        }
    }
}
