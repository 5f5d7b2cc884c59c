package com.obraren.sceneadsdk.base.net;

import android.content.Context;

/**
 * 一个服务的接口请求的基类：子类用 {@link #getFunName()} 给出服务名，
 * 用 {@link #getUrl(String)} 拼出接口地址，用 {@link #requestBuilder()} 发请求。
 */
public abstract class BaseNetController {

    protected Context mContext;

    public BaseNetController(Context context) {
        // Only the application context is kept, so a controller made from an Activity does not
        // hold that Activity. A null context stays null.
        mContext = context != null ? context.getApplicationContext() : null;
    }

    /**
     * 服务名，如 "scenead_core_service"
     */
    protected abstract String getFunName();

    protected NetRequest.Builder requestBuilder() {
        return NetRequest.requestBuilder(mContext);
    }

    /**
     * host + 服务名 + 接口路径
     */
    protected String getUrl(String path) {
        // getUrl and getNewUrl differ only in the host.
        return NetUrlUtils.getUrl(NetUrlUtils.getHost(), getFunName(), path);
    }

    /**
     * 基础 host + 服务名 + 接口路径
     */
    protected String getNewUrl(String path) {
        return NetUrlUtils.getUrl(NetUrlUtils.getBaseHost(), getFunName(), path);
    }
}
