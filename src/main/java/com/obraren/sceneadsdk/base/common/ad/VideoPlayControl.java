package com.obraren.sceneadsdk.base.common.ad;

/**
 * 视频广告的播放控制
 */
public interface VideoPlayControl {

    void resume();

    void pause();

    void stop();

    /**
     * false mutes the video sound; true turns it back on.
     */
    void setSoundEnabled(boolean isEnabled);

    void replay();
}
