package com.obraren.sceneadsdk.base.common.ad;

/**
 * 广告请求：按广告位 id 请求广告。
 */
public class SceneAdRequest {

    /**
     * The ad slot id, fixed at construction with no setter.
     */
    private String position;

    public SceneAdRequest(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }
}
