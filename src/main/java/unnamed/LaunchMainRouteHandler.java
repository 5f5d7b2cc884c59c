/*
 * Route-chain link for RouteTypes.LAUNCH_MAIN: it starts the main activity class configured in
 * SceneAdSdk params in a new task. The route is claimed even when no params or main class are
 * configured, in which case nothing starts. Exceptions are swallowed and return false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONObject;

import unnamed.RouteKeys.RouteTypes;

public class LaunchMainRouteHandler extends AbstractRouteHandler {
    @Override
    public boolean handleLocally(Context context, String routeStrJson) {
        try {
            JSONObject jsonObject = new JSONObject(routeStrJson);
            String type = jsonObject.optString("type");
            if (!TextUtils.isEmpty(type) && type.equals(RouteTypes.LAUNCH_MAIN)) {
                if(SceneAdSdk.getParams() != null && SceneAdSdk.getParams().getMainActivityClass() != null){
                    Intent mainIntent = new Intent(context, SceneAdSdk.getParams().getMainActivityClass());
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mainIntent);
                }
                return true;
            }
        } catch (Exception e) {}
        return false;
    }
}
