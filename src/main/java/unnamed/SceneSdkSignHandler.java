/*
 * Handles 'scenesdk_sign' routes by opening an activity through
 * ISupportService.openSignFuliActivity. The route string is parsed as JSON. Its optional 'param'
 * supplies activityEntrance, activityId and start_from, and is also passed to RouteLauncher for
 * the back-route settings. Returns true once the activity call is made, and false for other types
 * or when parsing or the call throws.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ServiceManager;

import org.json.JSONObject;

/**
 * 签到福利页
 */
public class SceneSdkSignHandler extends AbstractRouteHandler {

    @Override
    public boolean handleLocally(Context context, String route) {
        try {
            JSONObject jsonObject = new JSONObject(route);
            String type = jsonObject.optString("type");
            if (!TextUtils.isEmpty(type) && type.equals("scenesdk_sign")) {

                JSONObject param = jsonObject.optJSONObject("param");
                // Without param, start_from stays null and the SceneAdPath keeps its default
                // values, but the route still opens.
                String startFrom = null;
                SceneAdPath sceneAdPath = new SceneAdPath();
                if (param != null) {
                    String activityEntrance = param.optString("activityEntrance");
                    String activityId = param.optString("activityId");
                    sceneAdPath.setActivityEntrance(activityEntrance);
                    sceneAdPath.setActivityId(activityId);
                    startFrom = param.optString("start_from");
                }

                Intent intent = new Intent();
                intent.putExtra("start_from", startFrom);
                intent.putExtra("start_from", sceneAdPath);

                // 处理回退配置
                RouteLauncher.putBackRoute(intent, param);
                // 类型
                RouteLauncher.putTypeAndUrl(intent, "scenesdk_sign", null);

                ServiceManager.getService(ISupportService.class).openSignFuliActivity(context, intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

}
