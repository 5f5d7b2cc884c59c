/*
 * Fetches the ad plan for a position id from the config service and reports tracking events about
 * a plan. A single process-wide instance holds the application context. requestAdPlan sends a GET
 * request; its success handler parses and checks the plan before notifying the callback, and its
 * failure handler forwards the error message. createLoader hands out a loader that sends its
 * requests back through this same instance. The track methods turn a plan into a property map, and
 * the use tag a loader set on the plan becomes the ad type.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.MaterialDto;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetUrlUtils;
import com.obraren.sceneadsdk.base.net.NetCallbackHelper;
import com.obraren.sceneadsdk.base.net.NetCallback;
import com.obraren.sceneadsdk.statistics.StatisticsTracker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdPlanManager {

    /**
     * Volatile so the double-checked locking in getInstance never sees a half-built instance.
     */
    private static volatile AdPlanManager instance;

    private Context appContext;

    private AdPlanManager(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later calls ignore their argument and return the
     * same instance.
     */
    public static AdPlanManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdPlanManager.class) {
                if (instance == null) {
                    instance = new AdPlanManager(context);
                }
            }
        }
        return instance;
    }

    void requestAdPlan(String positionId, NetCallback<AdPlanDto> callback) {
        String domain = NetUrlUtils.getUrl(NetUrlUtils.getHost(), "scenead_config_service", "/api/common-ad/plan/" + positionId);
        NetRequest.requestBuilder(appContext)
                .url(domain)
                .method(Request.Method.GET)
                .success(object -> parseAdPlan(callback, object))
                .fail(e -> handleError(callback, e))
                .build()
                .request();
    }

    /**
     * Reads the plan from the response's adPlanDto field. A missing plan, resource or launch route
     * makes it throw rather than notify the callback, so every plan handed on has a non-null
     * launch route, which the ad handles dereference on click.
     */
    private static void parseAdPlan(NetCallback callback, JSONObject object) {
        AdPlanDto adPlanDto = JSON.parseObject(object.optString("adPlanDto"), AdPlanDto.class);
        if (adPlanDto == null || adPlanDto.getResourceDto() == null || adPlanDto.getResourceDto().getLaunch() == null) {
            throw new RuntimeException("直客广告下发的跳转协议为null");
        }
        NetCallbackHelper.notifySuccess(callback, adPlanDto);
    }

    private static void handleError(NetCallback callback, VolleyError e) {
        NetCallbackHelper.notifyFail(callback, e.getMessage());
    }

    public AdLoader2 createLoader() {
        return new ZhikeAdLoader(appContext);
    }

    public void trackShow(AdPlanDto plan) {
        trackEvent("self_custom_ad_show", plan);
    }

    public void trackClick(AdPlanDto plan) {
        trackEvent("self_custom_ad_click", plan);
    }

    public void trackInstall(AdPlanDto plan) {
        trackEvent("self_custom_app_install", plan);
    }

    private void trackEvent(String eventName, AdPlanDto plan) {
        // Nothing is tracked without a plan or event name; material and package properties are
        // added only when those parts exist.
        if (plan == null || TextUtils.isEmpty(eventName)) { return; }
        Map<String, Object> properties = new HashMap<>();
        properties.put("ad_type", plan.getUseWith());
        properties.put("ad_source_id", plan.getId());
        properties.put("ad_material_id", plan.getLibraryId());
        properties.put("ad_resource_id", plan.getResourceId());
        MaterialDto material = plan.getMaterialDto();
        if (material != null) {
            properties.put("ad_summary", material.getDetail());
            properties.put("ad_button_name", material.getButton());
            properties.put("ad_pic_url", material.getImage());
        }
        if (plan.getResourceDto() != null) {
            properties.put("ad_app_pkg_name", plan.getResourceDto().getPackageName());
        }
        StatisticsTracker.getInstance(appContext).track(eventName, properties);
    }

}
