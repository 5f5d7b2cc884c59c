/*
 * Handles 'signInDialog' routes: the whole 'param' object, as a JSON string, goes to
 * ISupportService.showSignInDialog together with a SceneAdPath built from its activityEntrance and
 * activityId. Returns true only when the dialog call is made. Another type, a missing param or any
 * exception gives false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ServiceManager;

import org.json.JSONObject;

/**
 * 签到弹框
 */
public class SignInDialogHandler extends AbstractRouteHandler {

    @Override
    public boolean handleLocally(Context context, String route) {
        try {
            JSONObject jsonObject = new JSONObject(route);

            String type = jsonObject.optString("type");

            // 签到弹框
            if (!TextUtils.isEmpty(type) && type.equals("signInDialog")) {
                JSONObject param = jsonObject.optJSONObject("param");
                if (param != null) {
                    String signInData = param.toString();
                    // optString yields an empty string for an absent key, so the path may carry
                    // empty values.
                    String activityEntrance = param.optString("activityEntrance");
                    String activityId = param.optString("activityId");
                    SceneAdPath path = new SceneAdPath(activityEntrance, activityId);
                    ServiceManager.getService(ISupportService.class)
                            .showSignInDialog(signInData, path);
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
