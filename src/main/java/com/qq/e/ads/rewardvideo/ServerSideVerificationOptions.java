/*
 * Holds the custom data and user ID used for reward video server-side verification. The values are
 * set only through the nested Builder, and the outer class has no setters.
 */
package com.qq.e.ads.rewardvideo;

/**
 * 激励视频广告服务端验证的相关参数，通过 {@link Builder} 构造
 */
public class ServerSideVerificationOptions {
    /**
     * 服务端校验时用来存储透传信息的保留字
     */
    public static final String TRANS_ID = "transId";

    private String customData;
    private String userId;
    /**
     * Copies the builder's values once, so later setter calls on that builder do not change this
     * instance.
     */
    private ServerSideVerificationOptions(Builder builder) {
        this.customData = builder.customData;
        this.userId = builder.userId;
    }

    public String getCustomData() {
        return customData;
    }

    public String getUserId() {
        return userId;
    }

    public static class Builder {
        private String customData;
        private String userId;

        /**
         * Each call returns a new object, and any field that was never set stays null.
         */
        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(this);
        }

        /**
         * 服务端验证时透传的额外参数
         */
        public Builder setCustomData(String customData) {
            this.customData = customData;
            // Returns the same builder so that setter calls can be chained.
            return this;
        }

        /**
         * 设置服务端验证使用的用户ID
         */
        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
