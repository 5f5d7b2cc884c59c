/*
 * Handles 'wheel' routes by building an Intent and opening it through ISupportService.openWheel.
 * When 'param' is present, it is mapped onto a WheelConfigBean stored under 'configJsonObject',
 * supplies activityEntrance and activityId for the SceneAdPath, and is passed to RouteLauncher for
 * the back-route settings. The path goes under 'start_from', and the type 'wheel' is set through
 * RouteLauncher.putTypeAndUrl. Returns true after opening; other types or any exception give
 * false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.base.beans.wheel.WheelConfigBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ServiceManager;

import org.json.JSONObject;

/**
 * 转盘
 */
public class WheelHandler extends AbstractRouteHandler {

    @Override
    public boolean handleLocally(Context context, String route) {
        try {
            JSONObject jsonObject = new JSONObject(route);

            String type = jsonObject.optString("type");

            // 转盘
            if (!TextUtils.isEmpty(type) && type.equals("wheel")) {

                JSONObject param = jsonObject.optJSONObject("param");
                SceneAdPath sceneAdPath = new SceneAdPath();
                Intent intent = new Intent();
                // Without param, the wheel still opens, with no config extra and a default
                // SceneAdPath.
                if (param != null) {
                    WheelConfigBean wheelConfigBean = JSON.parseObject(param.toString(),
                            WheelConfigBean.class);
                    intent.putExtra("configJsonObject", wheelConfigBean);

                    String activityEntrance = param.optString("activityEntrance");
                    String activityId = param.optString("activityId");
                    sceneAdPath.setActivityEntrance(activityEntrance);
                    sceneAdPath.setActivityId(activityId);

                    // 处理回退配置
                    RouteLauncher.putBackRoute(intent, param);
                }

                intent.putExtra("start_from", sceneAdPath);
                // 类型
                RouteLauncher.putTypeAndUrl(intent, "wheel", null);

                ServiceManager.getService(ISupportService.class)
                        .openWheel(context, intent);
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

}
