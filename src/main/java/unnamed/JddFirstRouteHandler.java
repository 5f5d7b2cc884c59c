/*
 * Route-chain link for RouteTypes.JDD_FIRST_DIALOG. It builds a SceneAdPath from the optional
 * entrance and activity ids in "param" and passes it to IUserService.addJddFirstCoin. Exceptions
 * are printed and swallowed.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ServiceManager;

import org.json.JSONObject;

import unnamed.RouteKeys.RouteTypes;

public class JddFirstRouteHandler extends AbstractRouteHandler {
    @Override
    public boolean handleLocally(Context context, String routeStrJson) {
        try {
            JSONObject jsonObject = new JSONObject(routeStrJson);
            String type = jsonObject.optString("type");
            if (!TextUtils.isEmpty(type) && type.equals(RouteTypes.JDD_FIRST_DIALOG)) {
                JSONObject paramsJson = jsonObject.optJSONObject("param");
                SceneAdPath sceneAdPath = new SceneAdPath();
                if (paramsJson != null) {
                    // With the "" defaults, both ids are empty strings when the keys are missing.
                    sceneAdPath.setActivityEntrance(paramsJson.optString("activityEntrance", ""));
                    sceneAdPath.setActivityId(paramsJson.optString("activityId", ""));
                }
                ServiceManager.getService(IUserService.class).addJddFirstCoin(sceneAdPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
