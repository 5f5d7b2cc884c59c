/*
 * For routes of type 'tuia', calls TuiaUtils.openTuia with the slotId from 'param', a fixed 0 and
 * a SceneAdPath built from activityEntrance and activityId. Other types, or route text that fails
 * to parse as JSON, return false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.utils.common.TuiaUtils;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.json.JSONObject;

/**
 * 推啊广告
 */
public class TuiaAdHandler extends AbstractRouteHandler {


    @Override
    public boolean handleLocally(Context context, String route) {
        try {
            JSONObject jsonObject = new JSONObject(route);

            String type = jsonObject.optString("type");

            // 推啊广告
            if (!TextUtils.isEmpty(type) && type.equals("tuia")) {
                JSONObject param = jsonObject.optJSONObject("param");

                if (param != null) {
                    String slotId = param.optString("slotId");
                    String activityEntrance = param.optString("activityEntrance");
                    String activityId = param.optString("activityId");
                    // An empty or absent slotId skips the call.
                    if (!TextUtils.isEmpty(slotId)) {
                        TuiaUtils.openTuia(context, slotId, 0, new SceneAdPath(activityEntrance, activityId));
                    }
                }

                // True is returned for every 'tuia' route, even when param or slotId is missing
                // and nothing was opened.
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

}
