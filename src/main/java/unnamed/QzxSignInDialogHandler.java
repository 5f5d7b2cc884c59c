/*
 * Handles routes whose JSON 'type' is 'qzxSignInDialog' and that carry a 'param' object. The param
 * is mapped onto a QzxSignInDialogBean and shown through SceneAdSdk, with a SceneAdPath built from
 * activityEntrance and activityId. Parse errors are printed and swallowed. The method returns
 * false for every route, including those it displayed.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.qzxsign.QzxSignInDialogBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.json.JSONObject;

/**
 * 趣赚享签到弹框
 */
public class QzxSignInDialogHandler extends AbstractRouteHandler {

    @Override
    public boolean handleLocally(Context context, String route) {
        try {
            JSONObject jsonObject = new JSONObject(route);

            String type = jsonObject.optString("type");
            JSONObject param = jsonObject.optJSONObject("param");

            // 趣赚享签到弹框
            if (!TextUtils.isEmpty(type) && type.equals("qzxSignInDialog") && param != null) {
                QzxSignInDialogBean bean = JSON.parseObject(param.toString(), QzxSignInDialogBean.class);
                String activityEntrance = param.optString("activityEntrance");
                String activityId = param.optString("activityId");
                SceneAdSdk.showQzxSignInDialog(bean, new SceneAdPath(activityEntrance, activityId));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
