// Stand-in for the Baidu Mobads SDK (not served): the native ad request parameters, which the stand-in does not use.
package com.baidu.mobad.feeds;

public class RequestParameters {

    public static class Builder {

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
