/*
 * Route-chain link for RouteTypes.GENERAL_DIALOG. It passes the "version" int, the "config" string
 * and a SceneAdPath built from "activityEntrance" and "activityId" to ISupportService's
 * LaunchGeneralDialog. A missing "param" object, another type, or any exception leaves the route
 * unclaimed.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ServiceManager;

import org.json.JSONObject;

import unnamed.RouteKeys.RouteTypes;

public class GeneralDialogRouteHandler extends AbstractRouteHandler {
    @Override
    public boolean handleLocally(Context context, String routeStrJson) {
        try {
            JSONObject jsonObject = new JSONObject(routeStrJson);
            String type = jsonObject.optString("type");
            if (!TextUtils.isEmpty(type) && type.equals(RouteTypes.GENERAL_DIALOG)) {
                JSONObject paramsJson = jsonObject.optJSONObject("param");
                if (paramsJson != null) {
                    // Note the key mapping: "version" feeds showCondition and "config" feeds icon.
                    // When a key is absent, optInt gives 0 and optString gives an empty string.
                    int showCondition = paramsJson.optInt("version");
                    String icon = paramsJson.optString("config");
                    String activityEntrance = paramsJson.optString("activityEntrance");//广告位标识
                    String activityId = paramsJson.optString("activityId");//活动标识
                    SceneAdPath sceneAdPath = new SceneAdPath(activityEntrance, activityId);
                    ServiceManager.getService(ISupportService.class).LaunchGeneralDialog(context, showCondition, icon, sceneAdPath);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
