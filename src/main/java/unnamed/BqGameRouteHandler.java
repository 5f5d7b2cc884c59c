/*
 * Route-chain link for routes whose "type" equals RouteTypes.BQGAME. It reads the game id,
 * activity entrance and activity id from "param" into a SceneAdPath and starts the game through
 * BqGameLauncher with the SDK application. It then claims the route. Any other type, or any
 * exception while parsing or launching, returns false so the chain moves on.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BqGameLauncher;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.json.JSONObject;

import unnamed.RouteKeys.RouteTypes;

public class BqGameRouteHandler extends AbstractRouteHandler {

    @Override
    public boolean handleLocally(Context context, String routeStrJson) {
        try {
            JSONObject jsonObject = new JSONObject(routeStrJson);
            String type = jsonObject.optString("type");
            if (!TextUtils.isEmpty(type) && type.equals(RouteTypes.BQGAME)) {
                JSONObject paramsJson = jsonObject.optJSONObject("param");
                // Stays null when "param" is missing; the launch still happens with a null game id
                // and a SceneAdPath with nothing set.
                String gameId = null;
                SceneAdPath sceneAdPath = new SceneAdPath();
                if (paramsJson != null) {
                    gameId = paramsJson.optString("gameId");
                    String activityEntrance = paramsJson.optString("activityEntrance");//广告位标识
                    String activityId = paramsJson.optString("activityId");//活动标识
                    sceneAdPath.setActivityEntrance(activityEntrance);
                    sceneAdPath.setActivityId(activityId);
                }
                BqGameLauncher.startGame(SceneAdSdk.getApplication(), gameId, sceneAdPath);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
