/*
 * Route-chain link for RouteTypes.IDIOM_ANSWER. It builds an Intent carrying the "back_route"
 * value from "param" and the route type with no URL, then asks ISupportService to launch it and
 * claims the route.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ServiceManager;

import org.json.JSONObject;

import unnamed.RouteKeys.RouteTypes;

public class IdiomAnswerRouteHandler extends AbstractRouteHandler {
    @Override
    public boolean handleLocally(Context context, String routeStrJson) {
        try {
            JSONObject jsonObject = new JSONObject(routeStrJson);
            String type = jsonObject.optString("type");
            if (!TextUtils.isEmpty(type) && type.equals(RouteTypes.IDIOM_ANSWER)) {
                Intent intent = new Intent();
                JSONObject paramsJson = jsonObject.optJSONObject("param");

                // putBackRoute does nothing when "param" is absent, so the intent then has only
                // the type extra.
                RouteLauncher.putBackRoute(intent, paramsJson);
                RouteLauncher.putTypeAndUrl(intent, RouteTypes.IDIOM_ANSWER, null);
                ServiceManager.getService(ISupportService.class).launchIdiomAnswer(context, intent);
                return true;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
