/*
 * For 'zjtxNewUserDialog' routes, passes the param's 'config' value to
 * ISupportService.showZjtxNewUserDialog and returns true. A missing param, another type or a JSON
 * parse failure returns false. An absent 'config' key is sent as an empty string.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ServiceManager;

import org.json.JSONObject;

/**
 * 新用户弹框
 */
public class ZjtxNewUserDialogHandler extends AbstractRouteHandler {

    @Override
    public boolean handleLocally(Context context, String route) {
        try {
            JSONObject jsonObject = new JSONObject(route);

            String type = jsonObject.optString("type");

            // 新用户弹框
            if (!TextUtils.isEmpty(type) && type.equals("zjtxNewUserDialog")) {
                JSONObject param = jsonObject.optJSONObject("param");
                if (param != null) {
                    ServiceManager.getService(ISupportService.class)
                            .showZjtxNewUserDialog(param.optString("config"));
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
