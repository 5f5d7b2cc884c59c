/*
 * Route-chain link for the RouteTypes.CSJ_GAME type. It calls a static openFromSchema(Activity,
 * String, String) method found by reflection, passing the "htmlUrl" and "adId" params. Because the
 * target class is looked up by name, its absence surfaces as a ClassNotFoundException, which is
 * logged, and the route falls through with false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsTracker;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RouteKeys.RouteTypes;

public class CsjGameRouteHandler extends AbstractRouteHandler {
    private static final String cls = "com.obraren.sceneadsdk.csjgame.CSJGameSDK";
    private static final String mth = "openFromSchema";

    @Override
    public boolean handleLocally(Context context, String routeStrJson) {
        try {
            JSONObject jsonObject = new JSONObject(routeStrJson);
            String type = jsonObject.optString("type");
            JSONObject paramsJson = jsonObject.optJSONObject("param");
            if (!TextUtils.isEmpty(type) && type.equals(RouteTypes.CSJ_GAME)) {

                // The target method takes an Activity, so a non-Activity context cannot be used.
                // The handler logs the problem, reports an "upload_csj_game_error" statistics
                // event, and still returns true, so no later handler receives the route.
                if (!(context instanceof Activity)) {
                    String errorMsg = "使用穿山甲小游戏的跳转入口LaunchUtils.launch()，的第一个参数必需使用基于Activity的Context,不能用application类型或Service类型的Context";
                    LogUtils.loge(null, errorMsg);
                    JSONObject errorJson = new JSONObject();
                    try {
                        errorJson.put("wrong_code", "路由跳转参数异常");
                        errorJson.put("wrong_detail", errorMsg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    StatisticsTracker.getInstance(context).doStatistics("upload_csj_game_error", errorJson);
                    return true;
                }

                final String gameUrl = paramsJson.optString("htmlUrl");
                final String jumpFrom = paramsJson.optString("adId");
                Class<?> aClass = Class.forName(cls);
                Method method = aClass.getDeclaredMethod(mth, Activity.class, String.class, String.class);
                // setAccessible(true) allows the call even when the method is not public, and the
                // null receiver requires it to be static.
                method.setAccessible(true);
                method.invoke(null, (Activity) context, gameUrl, jumpFrom);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof ClassNotFoundException) {
                LogUtils.loge(null, "请添加 CSJ 小游戏 模块");
            }
        }

        return false;
    }
}
