package com.obraren.sceneadsdk.adcore.global;

/**
 * 广告的展示形态，loader 用它告诉 SDK 自己是哪类广告。
 */
public enum AdSourceType {
    /**
     * OTHER is the catch-all for forms that have no constant of their own.
     */
    OTHER,
    SPLASH,
    INTERACTION,
    REWARD_VIDEO
}
