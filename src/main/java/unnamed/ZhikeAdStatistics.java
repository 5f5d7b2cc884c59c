package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.statistics.StatisticsTracker;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直客广告的下载、安装统计：广告位信息加上各自的参数，交给 {@link StatisticsTracker} 上报
 */
public class ZhikeAdStatistics {

    /**
     * Volatile for the double-checked lazy creation in getInstance.
     */
    private static volatile ZhikeAdStatistics instance;

    private final Context appContext;

    private ZhikeAdStatistics(Context context) {
        // Holding the application context keeps the singleton from holding on to an Activity.
        appContext = context.getApplicationContext();
    }

    public static ZhikeAdStatistics getInstance(Context context) {
        // Only the first caller's context is used. Contexts passed later are ignored.
        if (instance == null) {
            synchronized (ZhikeAdStatistics.class) {
                if (instance == null) {
                    instance = new ZhikeAdStatistics(context);
                }
            }
        }
        return instance;
    }

    /**
     * 广告行为（安装状态等）
     */
    public void logAdAction(String adPlacement, String adSource, String adSourceId, String adStyle,
                            Map<String, Object> params) {
        track("ad_action", adPlacement, adSource, adSourceId, adStyle, params);
    }

    /**
     * 应用下载状态
     */
    public void logAppDownload(String adPlacement, String adSource, String adSourceId, String adStyle,
                               Map<String, Object> params) {
        track("app_download", adPlacement, adSource, adSourceId, adStyle, params);
    }

    /**
     * 预下载状态
     */
    public void logPreDownload(String adPlacement, String adSource, String adSourceId,
                               Map<String, Object> params) {
        // Pre-download has no ad style, so ad_style is left out.
        track("pre_download", adPlacement, adSource, adSourceId, null, params);
    }

    private void track(String event, String adPlacement, String adSource, String adSourceId,
                       String adStyle, Map<String, Object> params) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("ad_placement", adPlacement);
            properties.put("ad_source", adSource);
            properties.put("ad_source_id", adSourceId);
            // A null style leaves the key out rather than writing null.
            if (adStyle != null) {
                properties.put("ad_style", adStyle);
            }
            if (params != null) {
                // Params are written after the fixed keys, so a param with the same name, such as
                // ad_source, overwrites it.
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    properties.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsTracker.getInstance(appContext).doStatistics(event, properties);
    }
}
