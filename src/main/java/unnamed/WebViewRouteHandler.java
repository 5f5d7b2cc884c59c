/*
 * Route-chain link for RouteTypes.WEBVIEW routes that have a "param" object. It copies the page
 * options from "param" into Intent extras, picks the target activity and starts it in a new task.
 * Style 1 forces CocosWebViewActivity with title and toolbar hidden. Otherwise a push-origin route
 * opens the detail activity from IJPushService, and anything else opens CocosWebViewActivity.
 * Parsing or launch failures return false so the chain continues.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.IJPushService;
import com.obraren.sceneadsdk.base.services.ServiceManager;
import com.obraren.sceneadsdk.statistics.StatisticsUtils;

import org.cocos2dx.javascript.web.CocosWebViewActivity;
import org.json.JSONObject;

import unnamed.RouteKeys.RouteTypes;

public class WebViewRouteHandler extends AbstractRouteHandler {


    @Override
    public boolean handleLocally(Context context, String routeStrJson) {
        try {
            JSONObject jsonObject = new JSONObject(routeStrJson);
            String type = jsonObject.optString("type");
            JSONObject paramsJson = jsonObject.optJSONObject("param");

            // Routes of this type without a "param" object are not claimed and continue down the
            // chain.
            if (!TextUtils.isEmpty(type) && type.equals(RouteTypes.WEBVIEW) && paramsJson != null) {
                Intent intent = new Intent();
                int style = paramsJson.optInt("style");
                intent.putExtra("style", style);
                intent.putExtra("title", paramsJson.optString("title"));
                final String htmlUrl = paramsJson.optString("htmlUrl");
                intent.putExtra("htmlUrl", htmlUrl);
                // Defaults matter here: withHead and showTitle are true when absent, and the other
                // boolean options are false.
                intent.putExtra("withHead", paramsJson.optBoolean("withHead", true));
                intent.putExtra("usePost", paramsJson.optBoolean("usePost", false));
                intent.putExtra("showToolbar", paramsJson.optBoolean("showToolbar", false));
                intent.putExtra("backLaunchParams", paramsJson.optString("backLaunchParams"));
                intent.putExtra("takeOverBackPressed", paramsJson.optBoolean("takeOverBackPressed", false));
                intent.putExtra("callbackWhenResumAndPause", paramsJson.optBoolean("callbackWhenResumAndPause", false));
                intent.putExtra("isFullScreen", paramsJson.optBoolean("isFullScreen", false));
                intent.putExtra("showTitle", paramsJson.optBoolean("showTitle", true));//是否展示webview的顶部标题栏
                intent.putExtra("postData", paramsJson.optString("postData"));
                intent.putExtra("controlPageBack", paramsJson.optBoolean("controlPageBack",false));//是否处理网页内返回
                intent.putExtra("shareAction", paramsJson.optString("shareAction"));
                intent.putExtra("injectJS", paramsJson.optString("injectJS"));//注入的js
                intent.putExtra("whenLoginReloadPage", paramsJson.optString("whenLoginReloadPage"));
                String activityEntrance = paramsJson.optString("activityEntrance");//广告位标识
                String activityId = paramsJson.optString("activityId");//活动标识
                intent.putExtra("activityEntrance", activityEntrance);
                intent.putExtra("activityId", activityId);
                // Replaces the "htmlUrl" extra set above with the URL that
                // StatisticsUtils.addSceneAdPath builds from the entrance and activity ids. The
                // unmodified URL still goes into the "url" extra through putTypeAndUrl.
                intent.putExtra("htmlUrl", StatisticsUtils.addSceneAdPath(htmlUrl, new SceneAdPath(activityEntrance, activityId)));
                // setFlags replaces any earlier flags; NEW_TASK is required because context may
                // not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("showProgressBar", paramsJson.optBoolean("showProgressBar"));
                RouteLauncher.putBackRoute(intent, paramsJson);
                RouteLauncher.putTypeAndUrl(intent, RouteTypes.WEBVIEW, htmlUrl);
                //关于加载WebView需要不同的样式
                if (style == 1) {
                    intent.setClass(context, CocosWebViewActivity.class);
                    intent.putExtra("showTitle", false);
                    intent.putExtra("showToolbar", false);
                } else if(RouteKeys.StartFromKeys.PUSH.equals(paramsJson.optString("start_from"))){
                    //push 来源使用推送服务提供的详情页
                    intent.putExtra("extraParam",paramsJson.optString("extraParam"));
                    intent.setClass(context, ServiceManager.getService(IJPushService.class).getDetailActivity());
                } else{
                    intent.setClass(context, CocosWebViewActivity.class);
                }
                //最后通过context跳转页面
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
