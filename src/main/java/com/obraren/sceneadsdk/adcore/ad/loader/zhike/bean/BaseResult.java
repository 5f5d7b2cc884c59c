package com.obraren.sceneadsdk.adcore.ad.loader.zhike.bean;

/**
 * 直客请求的结果，data 是请求拿到的原始响应（ZhikeHttpClient 放的是 okhttp3.Response）
 */
public class BaseResult {

    private final Object data;

    public BaseResult(Object data) {
        this.data = data;
    }

    /**
     * Returns the object as it was passed in; callers cast it themselves.
     */
    public Object getData() {
        return data;
    }
}
