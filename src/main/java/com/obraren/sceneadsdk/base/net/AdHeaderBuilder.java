package com.obraren.sceneadsdk.base.net;

import android.content.Context;
import android.os.Build;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告公共头：产品、设备和网络的信息，随广告相关的请求带给服务端。
 */
public class AdHeaderBuilder {

    public static JSONObject build(Context context) {
        JSONObject adHead = new JSONObject();
        // A JSONException stops the remaining puts, so the header may be partly filled, but it is
        // never null.
        try {
            adHead.put("prdid", SceneAdSdk.getPrdid());
            adHead.put("deviceId", SceneAdSdk.getDeviceId(context));
            adHead.put("platform", "android");
            adHead.put("phone", Build.MODEL);
            adHead.put("vendor", Build.MANUFACTURER);
            adHead.put("sys", Build.VERSION.RELEASE);
            adHead.put("sdk", Build.VERSION.SDK_INT);
            adHead.put("net", Machine.buildNetworkState(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return adHead;
    }
}
