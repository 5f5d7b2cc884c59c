package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import org.json.JSONObject;

/**
 * 接口请求的公共参数：即广告公共头（产品、设备和网络的信息）
 */
public class NetParams {

    public static JSONObject getCommonParams(Context context) {
        // Returns a new JSONObject on each call, so callers may add fields freely.
        return AdHeaderBuilder.build(context);
    }
}
