/*
 * Entry point for a route JSON string. launch first applies side effects from "param": the start
 * origin, page-enter statistics and an optional main-activity start. It then offers the route to
 * two launcher methods found by reflection and held in static fields. It passes the route to
 * DeepLinkRouter only if neither reports handling it. The two helpers write the back route, type
 * and URL into an Intent for target screens.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.statistics.StatisticsTracker;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class RouteLauncher {
    /**
     * Each stays null when its class or method cannot be found; launch then skips it.
     */
    private static Method launchMethod = null;
    private static Method launchContentMethod = null;

    static {
        try {
            Class<?> handleDoLaunch2Class = Class.forName("com.obraren.sceneadsdk.adcore.core.launch.HandleDoLaunch2");
            launchMethod = handleDoLaunch2Class.getMethod("launch", Context.class, String.class);
        } catch (Exception ignored) {
        }

        try {
            Class<?> handleDoLaunchContentClass = Class.forName("com.obraren.sceneadsdk.adcore.core.launch.HandleDoLaunchContent");
            launchContentMethod = handleDoLaunchContentClass.getMethod("launch", Context.class, String.class);
        } catch (Exception ignored) {
        }
    }

    public static void launch(Context context, String routeInfo) {
        // handle start from
        try {
            JSONObject jsonObject = new JSONObject(routeInfo);
            JSONObject param = jsonObject.optJSONObject("param");
            if (null != param) {
                String startFrom = param.optString("start_from");
                if (!TextUtils.isEmpty(startFrom)) {
                    SceneAdSdk.setStartFrom(startFrom);
                }

                StatisticsTracker.onPageEnter(param.optString("sa_page_enter"));

                // 判断是否需要启动主页面
                boolean launchMain = param.optBoolean("launchMain", false);
                // The main activity starts only when "launchMain" is true and a main class is
                // configured, and it starts before the routed screen opens.
                if (launchMain && (SceneAdSdk.getParams() != null && SceneAdSdk.getParams().getMainActivityClass() != null)) {
                    Intent mainIntent = new Intent(context, SceneAdSdk.getParams().getMainActivityClass());
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mainIntent);
                }
            }
        } catch (Exception ignore) {

        }

        boolean handle = false;
        try {
            if (launchMethod != null) {
                // The reflected method is static (null receiver), and its boolean result decides
                // whether later steps run; an exception leaves handle false.
                handle = (boolean) launchMethod.invoke(null, context, routeInfo);
            }
        } catch (Exception ignored) {
        }

        try {
            if (!handle && launchContentMethod != null) {
                handle = (boolean) launchContentMethod.invoke(null, context, routeInfo);
            }
        } catch (Exception ignored) {
        }

        // 交给路由责任链处理
        if (!handle) {
            DeepLinkRouter.route(context, routeInfo);
        }
    }

    public static void putBackRoute(Intent intent, JSONObject param) {
        if (intent != null && param != null) {
            String backRoute = param.optString(RouteKeys.BACK_ROUTE_KEY);
            intent.putExtra(RouteKeys.BACK_ROUTE_KEY, backRoute);
        }
    }

    public static void putTypeAndUrl(Intent intent, String type, String url) {
        // IdiomAnswerRouteHandler passes a null url, so its intent gets only "type".
        if (intent != null && !TextUtils.isEmpty(type)) {
            intent.putExtra("type", type);
            if (!TextUtils.isEmpty(url)) {
                intent.putExtra("url", url);
            }
        }
    }
}
