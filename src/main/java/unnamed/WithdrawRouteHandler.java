/*
 * Route-chain link that claims routes whose type equals RouteTypes.EXCHANGE and opens the withdraw
 * activity through ISupportService. Other types and any exception from parsing or the service call
 * return false, so the route continues down the chain.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ServiceManager;

import org.json.JSONObject;

import unnamed.RouteKeys.RouteTypes;

public class WithdrawRouteHandler extends AbstractRouteHandler {
    @Override
    public boolean handleLocally(Context context, String routeStrJson) {
        try {
            JSONObject jsonObject = new JSONObject(routeStrJson);
            String type = jsonObject.optString("type");
            if (!TextUtils.isEmpty(type) && type.equals(RouteTypes.EXCHANGE)) {
                ServiceManager.getService(ISupportService.class).launchWithdrawActivity(context);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
