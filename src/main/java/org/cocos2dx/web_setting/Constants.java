/*
 * Builds the common device and app header JSON ("phead") from Build fields, device IDs from
 * Machine, and app version and product ID from SceneAdSdk.
 */
package org.cocos2dx.web_setting;

import android.content.Context;
import android.os.Build;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import org.json.JSONException;
import org.json.JSONObject;

public class Constants {

    public static JSONObject getPhead(Context context){
        JSONObject phead = new JSONObject();
        try {
            // Protocol version and channel are fixed numbers here.
            phead.put("pversion", 77);
            String androidId = Machine.getAndroidId(context);
            phead.put("phoneid", androidId);
            phead.put("phone", Build.MODEL);
            String imei = Machine.getIMEI(context);
            phead.put("imei", imei);
            phead.put("cversion", com.obraren.sceneadsdk.adcore.core.SceneAdSdk.getAppVersionCode());
            phead.put("cversionname", SceneAdSdk.getAppVersion());
            phead.put("channel", 91000);
            String prdid = SceneAdSdk.getPrdid();
            phead.put("prdid", prdid);
            phead.put("platform", "android");
            phead.put("access_token", "YOUR_ACCESS_TOKEN");
            phead.put("net", "net");
            phead.put("vendor", Build.DEVICE);
            phead.put("sys", Build.VERSION.RELEASE);
            // This puts "vendor" a second time, so the Build.DEVICE value put earlier is replaced
            // and the header ends up with Build.MANUFACTURER.
            phead.put("vendor", Build.MANUFACTURER);
            phead.put("sdk", Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            // If any put throws, the object returned holds only the fields added before the
            // failure.
            e.printStackTrace();
        }
        return phead;
    }

    public interface TestSettingKeys {
        String LEAK_CHECK = "leak_check";
    }
}
