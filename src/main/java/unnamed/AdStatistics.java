/*
 * Builds analytics events for the ad lifecycle (position and config requests, ad unit and ad
 * source requests, impressions, clicks, rewards and closes) by copying fields from a
 * StatisticsReporter into an org.json JSONObject and passing it to track. A single instance,
 * created lazily through the holder class, gathers device, OS, screen, app and SDK properties once
 * and reuses them for every event. For each event, track copies those common properties into a new
 * object and adds network, location and insertion time. It then combines them with the event
 * fields and hands the result to StatisticsUploadController. Impression and click events are also
 * passed to ThirdPartyStatistics.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.JsonUtils;
import com.obraren.sceneadsdk.adcore.ad.controller.StatisticsUploadController;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.ServiceManager;
import com.obraren.sceneadsdk.base.utils.device.HashUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.sensorsdata.SensorsDataHelper;
import com.obraren.sceneadsdk.statistics.third_party.ThirdPartyStatistics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告统计
 */
@SuppressWarnings("WeakerAccess")
public class AdStatistics {
    /**
     * Log tag that track uses to print event properties when SceneAdSdk is in debug mode.
     */
    protected String logTag = "AD_STATIST_LOG";

    /**
     * Device, OS, screen, app and SDK properties built once in the constructor. The map is
     * unmodifiable, and track copies it into a new JSONObject per event, so per-event keys never
     * end up in it.
     */
    private final Map<String, Object> commonProps;

    private AdStatistics() {
        // Runs once, when Holder is first loaded. buildCommonProps reads
        // SceneAdSdk.getApplication() and its resources, so the first report must happen after the
        // SDK has its application.
        commonProps = buildCommonProps();
    }

    /**
     * Holder idiom: the JVM initialises INSTANCE on the first getInstance call and does so exactly
     * once, without explicit locking.
     */
    private static class Holder {
        private static final AdStatistics INSTANCE = new AdStatistics();
    }

    /**
     * Private, so outside code reaches the instance only through the static report methods.
     */
    private static AdStatistics getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 生成sessionId
     *
     * @return sessionId
     */
    public static String generateSessionId() {
        // Joins the Android id, a random UUID, wall-clock milliseconds and elapsed-realtime
        // nanoseconds before hashing. The UUID makes the hashed input different for each call,
        // even two calls in the same millisecond on one device.
        return HashUtils.hash(Machine.getDeviceAndroidId(SceneAdSdk.getApplication())
                + UUID.randomUUID().toString()
                + System.currentTimeMillis()
                + SystemClock.elapsedRealtimeNanos()
        );
    }

    /**
     * sdk出现错误的情况上报
     *
     * @param errorEvent 广告错误上报数据
     */
    public static void reportErrorEvent(StatisticsEvent errorEvent) {
        // fastjson serialises the event using its @JSONField names, such as adpos_id on
        // SdkErrorEvent. The string is then parsed again into an org.json object because track
        // takes that type. If parsing fails, only the stack trace is printed and nothing is
        // tracked.
        String jsonString = JSON.toJSONString(errorEvent);
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            getInstance().track("sceneadsdk_error_event", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 埋点广告位请求信息
     *
     * @param requestReporter 监测上报信息
     */
    public static void reportPositionRequest(StatisticsReporter requestReporter) {
        JSONObject prop = new JSONObject();
        try {
            // Unlike the other request reports, this one carries no position, strategy or session
            // fields, only timing and the config result code.
            prop.put("start_request_time", requestReporter.getStartRequestTime());
            prop.put("finish_request_time", requestReporter.getFinishRequestTime());
            prop.put("take", requestReporter.getRequestTake());

            prop.put("config_result_code", requestReporter.getConfigResultCode());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // track sits outside the try, so the event is still sent when one of the puts above has
        // thrown and left prop partly filled.
        getInstance().track("Mustang_position_request", prop);
    }


    /**
     * 埋点二级配置接口信息代码
     *
     * @param requestReporter 监测上报信息
     */
    public static void reportAdConfigRequest(StatisticsReporter requestReporter) {
        JSONObject prop = new JSONObject();
        try {
            // Adds only the ad-position fields. The source and creative fields that fillAdInfo
            // writes are not part of this event.
            fillAdPosInfo(requestReporter, prop);
            prop.put("stg_type", requestReporter.getStgType());
            prop.put("stg_id", requestReporter.getStgId());

            prop.put("config_result_code", requestReporter.getConfigResultCode());
            prop.put("config_result_message", requestReporter.getConfigResultMessage());

            prop.put("start_request_time", requestReporter.getStartRequestTime());
            prop.put("finish_request_time", requestReporter.getFinishRequestTime());
            prop.put("take", requestReporter.getRequestTake());
            // Uses the same session_id key that fillAdInfo writes for the later source,
            // impression, click, reward and close events.
            prop.put("session_id", requestReporter.getSessionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().track("Mustang_ad_config_request", prop);
    }

    /**
     * 埋点广告单元的请求
     *
     * @param requestReporter 监测上报信息
     */
    public static void reportAdUnitRequest(StatisticsReporter requestReporter, long costTime) {
        // take comes from the costTime argument, not from the reporter's getRequestTake as in the
        // position, config and source reports.
        JSONObject prop = new JSONObject();
        try {
            fillAdPosInfo(requestReporter, prop);
            prop.put("stg_id", requestReporter.getStgId());
            prop.put("stg_type", requestReporter.getStgType());
            prop.put("ad_ecpm_number", requestReporter.getAdEcpm());
            prop.put("fill_count", requestReporter.getFillCount());
            prop.put("unit_request_num", requestReporter.getUnitRequestNum());
            prop.put("unit_request_type", requestReporter.getUnitRequestType());

            prop.put("priority", requestReporter.getPriority());
            prop.put("weight", requestReporter.getWeight());
            // best_waiting is written here even when it is -1, whereas fillAdInfo leaves the key
            // out in that case.
            prop.put("best_waiting", requestReporter.getBestWaiting());

            prop.put("start_request_time", requestReporter.getStartRequestTime());
            prop.put("finish_request_time", requestReporter.getFinishRequestTime());
            prop.put("take", costTime);

            prop.put("session_id", requestReporter.getSessionId());
            // track is inside the try here, so a JSONException from any put in this method skips
            // the whole event instead of sending it partly filled. The source, impression, click,
            // reward and close reports work the same way.
            getInstance().track("Mustang_ad_unit_request", prop);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 广告第三方联盟请求
     *
     * @param requestReporter 监测上报信息
     * @param errorCode       请求状态码
     * @param errorMessage    请求状态信息
     */
    public static void reportAdSourceRequest(StatisticsReporter requestReporter,
                                             int errorCode,
                                             String errorMessage) {
        // A null reporter is dropped without any event. The impression, click, reward and close
        // reports use the same guard.
        if (requestReporter == null) {
            return;
        }
        JSONObject prop = new JSONObject();
        try {
            // fillAdInfo adds the position, source, strategy, creative, ranking and session
            // fields. This method adds only the result and timing.
            fillAdInfo(requestReporter, prop);

            // The result code and message come from the caller, not from the reporter, so the same
            // reporter can be reported with different outcomes.
            prop.put("result_code", errorCode);
            prop.put("result_info", errorMessage);
            prop.put("start_request_time", requestReporter.getStartRequestTime());
            prop.put("finish_request_time", requestReporter.getFinishRequestTime());
            prop.put("take", requestReporter.getRequestTake());
            getInstance().track("Mustang_ad_source_request", prop);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 广告素材曝光
     *
     * @param impressionReporter 监测上报信息
     * @param errorCode          上报状态码
     * @param errorMsg           上报状态信息
     */
    public static void reportImpression(StatisticsReporter impressionReporter,
                                        int errorCode,
                                        String errorMsg) {
        if (impressionReporter == null) {
            return;
        }
        JSONObject prop = new JSONObject();
        try {
            fillAdInfo(impressionReporter, prop);

            prop.put("result_code", errorCode);
            prop.put("result_info", errorMsg);

            // impression_type and impression_order appear only on the impression event.
            prop.put("impression_type", impressionReporter.getImpressionType());
            prop.put("impression_order", impressionReporter.getImpressionOrder());

            prop.put("start_request_time", impressionReporter.getStartRequestTime());
            prop.put("finish_request_time", impressionReporter.getFinishRequestTime());
            // Each lifecycle report reads its own duration getter for take (impression, click,
            // rewarded, rewarded close and close). The start and finish times are the same request
            // timestamps in every report.
            prop.put("take", impressionReporter.getImpressionTake());
            getInstance().track("Mustang_ad_impression", prop);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 广告点击
     *
     * @param clickReporter 监测上报信息
     */
    public static void reportClick(StatisticsReporter clickReporter) {
        if (clickReporter == null) {
            return;
        }
        JSONObject prop = new JSONObject();
        try {
            fillAdInfo(clickReporter, prop);

            // The click, reward, reward-close and close events all add the unit request number and
            // type on top of fillAdInfo, unlike the source and impression events.
            prop.put("unit_request_num", clickReporter.getUnitRequestNum());
            prop.put("unit_request_type", clickReporter.getUnitRequestType());
            prop.put("start_request_time", clickReporter.getStartRequestTime());
            prop.put("finish_request_time", clickReporter.getFinishRequestTime());
            prop.put("take", clickReporter.getClickTake());
            getInstance().track("Mustang_ad_click", prop);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 奖励回调
     *
     * @param rewardedReporter 监测上报信息
     */
    public static void reportRewarded(StatisticsReporter rewardedReporter) {
        if (rewardedReporter == null) {
            return;
        }
        JSONObject prop = new JSONObject();
        try {
            fillAdInfo(rewardedReporter, prop);


            prop.put("unit_request_num", rewardedReporter.getUnitRequestNum());
            prop.put("unit_request_type", rewardedReporter.getUnitRequestType());

            prop.put("start_request_time", rewardedReporter.getStartRequestTime());
            prop.put("finish_request_time", rewardedReporter.getFinishRequestTime());
            prop.put("take", rewardedReporter.getRewardedTake());
            getInstance().track("Mustang_ad_rewarded", prop);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 奖励回调关闭
     *
     * @param rewardedCloseReporter 监测上报信息
     */
    public static void reportRewardedClose(StatisticsReporter rewardedCloseReporter) {
        if (rewardedCloseReporter == null) {
            return;
        }
        JSONObject prop = new JSONObject();
        try {
            fillAdInfo(rewardedCloseReporter, prop);

            prop.put("unit_request_num", rewardedCloseReporter.getUnitRequestNum());
            prop.put("unit_request_type", rewardedCloseReporter.getUnitRequestType());

            prop.put("start_request_time", rewardedCloseReporter.getStartRequestTime());
            prop.put("finish_request_time", rewardedCloseReporter.getFinishRequestTime());
            prop.put("take", rewardedCloseReporter.getRewardedCloseTake());
            getInstance().track("Mustang_ad_rewarded_close", prop);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告关闭回调
     *
     * @param closeReporter 监测上报信息
     */
    public static void reportClose(StatisticsReporter closeReporter) {
        if (closeReporter == null) {
            return;
        }
        JSONObject prop = new JSONObject();
        try {
            fillAdInfo(closeReporter, prop);

            prop.put("unit_request_num", closeReporter.getUnitRequestNum());
            prop.put("unit_request_type", closeReporter.getUnitRequestType());

            prop.put("start_request_time", closeReporter.getStartRequestTime());
            prop.put("finish_request_time", closeReporter.getFinishRequestTime());
            prop.put("take", closeReporter.getCloseTake());
            getInstance().track("Mustang_ad_close", prop);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 填充广告位信息
     *
     * @param reporter 监测上报信息
     * @param prop     上报日志信息
     */
    private static void fillAdPosInfo(StatisticsReporter reporter,
                                      JSONObject prop) {
        try {
            // org.json removes the key when put receives a null value, so a getter that returns
            // null leaves that field absent instead of writing null.
            prop.put("content_id", reporter.getContentId());
            prop.put("adpos_id", reporter.getAdPosId());
            prop.put("adpos_db_id", reporter.getAdPosDbId());
            String vAdPosId = reporter.getVAdPosId();
            // An empty or null virtual position id falls back to the real one. For example,
            // vAdPosId "" with adPosId "123" writes v_adpos_id "123".
            if (TextUtils.isEmpty(vAdPosId)) {
                prop.put("v_adpos_id", reporter.getAdPosId());
            } else {
                prop.put("v_adpos_id", vAdPosId);
            }
            prop.put("adpos_name", reporter.getAdPosName());
            prop.put("ad_pos_type", reporter.getAdPosType());

        } catch (JSONException e) {
            // The exception is swallowed here, so the caller's own try never sees it and goes on
            // adding its own fields to a partly filled prop.
            e.printStackTrace();
        }
    }

    /**
     * 填充广告位和广告来源信息
     *
     * @param reporter 监测上报信息
     * @param prop     上报日志信息
     */
    private static void fillAdInfo(StatisticsReporter reporter,
                                   JSONObject prop) {
        // Position fields are written first. Every lifecycle event built with fillAdInfo therefore
        // carries them along with the source and creative fields below.
        fillAdPosInfo(reporter, prop);
        try {
            prop.put("source_id", reporter.getSourceId());
            prop.put("placement_id", reporter.getPlacementId());
            prop.put("mediation", reporter.getMediation());
            prop.put("mediation_id", reporter.getMediationId());
            prop.put("stg_id", reporter.getStgId());
            prop.put("stg_type", reporter.getStgType());
            long bestWaiting = reporter.getBestWaiting();

            // -1 marks an unset waiting time, and the key is then omitted rather than sent as -1.
            // For example, 300 is written and -1 leaves best_waiting absent.
            if (bestWaiting != -1) {
                prop.put("best_waiting", bestWaiting);
            }
            // The creative texts, URLs and ad_type_name are written only when non-empty, so these
            // keys never carry an empty string.
            if (!TextUtils.isEmpty(reporter.getAdvertiser())) {
                prop.put("advertiser", reporter.getAdvertiser());
            }
            if (!TextUtils.isEmpty(reporter.getHeadline())) {
                prop.put("headline", reporter.getHeadline());
            }
            if (!TextUtils.isEmpty(reporter.getSummary())) {
                prop.put("summary", reporter.getSummary());
            }
            if (!TextUtils.isEmpty(reporter.getIconUrl())) {
                prop.put("icon_url", reporter.getIconUrl());
            }
            if (!TextUtils.isEmpty(reporter.getBannerUrl())) {
                prop.put("banner_url", reporter.getBannerUrl());
            }
            prop.put("ad_ecpm_number", reporter.getAdEcpm());
            prop.put("ad_type", reporter.getAdType());
            String adTypeName = reporter.getAdTypeName();
            if (!TextUtils.isEmpty(adTypeName)) {
                prop.put("ad_type_name", adTypeName);
            }
            prop.put("ad_style", reporter.getAdStyle());
            prop.put("ad_mode", reporter.getAdMode());
            prop.put("priority", reporter.getPriority());
            prop.put("weight", reporter.getWeight());

            // session_id is written last. It uses the same key as the config and unit request
            // reports, so all of them share one identifier per session.
            prop.put("session_id", reporter.getSessionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 上报事件key以及值
     *
     * @param event      事件信息
     * @param properties 值
     */
    public void track(String event, JSONObject properties) {
        try {
            // JSONObject(Map) copies the entries into a new object, so the shared commonProps map
            // stays the same across events.
            JSONObject prop = new JSONObject(commonProps);
            // The network type is read once and reused for xm_network_type, $network_type and
            // $wifi.
            String networkType = NetworkUtils.getNetworkType(SceneAdSdk.getApplication());
            prop.put("xm_network_type", networkType);
            prop.put("user_location", ServiceManager.getService(ISdkConfigService.class).getCity());

            // Wall-clock time in milliseconds at which the event is inserted.
            prop.put("ad_event_insertion_time", System.currentTimeMillis());

            // Combines the caller's properties with the common ones in prop. prop is the object
            // uploaded below.
            SensorsDataHelper.mergeJson(properties, prop);
            // The debug log shows only the event-specific properties, wrapped under the event
            // name. The common properties are not printed.
            if (SceneAdSdk.isDebug()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(event, properties);
                LogUtils.logi(logTag, JsonUtils.formatJson(jsonObject.toString()));
            }
            // These keys are put after the merge, so in prop they replace whatever the merge left
            // under those names. $wifi is true only when the type string is exactly WIFI, and
            // $is_first_day is written as true on every event.
            prop.put("$wifi", networkType.equals("WIFI"));
            prop.put("$network_type", networkType);
            prop.put("$is_first_day", true);

            // The upload happens only after every key is in place, so the uploaded object holds
            // the common, network, event and $ fields together.
            StatisticsUploadController.getInstance(SceneAdSdk.getApplication()).uploadEvent(event, prop);


            // Only the impression and click events are also forwarded to ThirdPartyStatistics,
            // with the same fully built prop.
            if (event.equals("Mustang_ad_impression") || event.equals("Mustang_ad_click")) {
                ThirdPartyStatistics.getInstance().execUpload(SceneAdSdk.getApplication(), event, prop);
            }
        } catch (JSONException e) {
            // A JSONException raised before the upload call means the event is neither uploaded
            // nor forwarded.
            e.printStackTrace();
        }
    }

    /**
     * Called once from the constructor. Most device keys are written twice with the same value,
     * under a $ prefix and an xm_ prefix, so both naming schemes get identical data.
     */
    private Map<String, Object> buildCommonProps() {
        Map<String, Object> commonProps = new HashMap<>(32);
        commonProps.put("$os", "Android");
        commonProps.put("xm_os", "Android");
        // A null release string becomes UNKNOWN, so the OS version keys are always present.
        commonProps.put("$os_version", Build.VERSION.RELEASE == null ? "UNKNOWN" : Build.VERSION.RELEASE);
        commonProps.put("xm_os_version", Build.VERSION.RELEASE == null ? "UNKNOWN" : Build.VERSION.RELEASE);

        commonProps.put("$manufacturer", SensorsDataHelper.getManufacturer());
        commonProps.put("xm_manufacturer", SensorsDataHelper.getManufacturer());
        commonProps.put("$brand", Build.BRAND);
        // An empty or null model becomes UNKNOWN. Otherwise surrounding whitespace is trimmed
        // before storing.
        if (TextUtils.isEmpty(Build.MODEL)) {
            commonProps.put("$model", "UNKNOWN");
            commonProps.put("xm_model", "UNKNOWN");
        } else {
            commonProps.put("$model", Build.MODEL.trim());
            commonProps.put("xm_model", Build.MODEL.trim());
        }

        // App 版本信息
        try {
            // Any failure here, such as PackageManager.NameNotFoundException, is ignored and
            // leaves the three app version keys absent.
            Context context = SceneAdSdk.getApplication();
            PackageManager manager = context.getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
            commonProps.put("$app_version", packageInfo.versionName);
            // app_version holds the numeric versionCode, while $app_version and app_version_name
            // hold the versionName string.
            commonProps.put("app_version", packageInfo.versionCode);
            commonProps.put("app_version_name", packageInfo.versionName);
        } catch (Exception ignore) {

        }

        // DisplayMetrics sizes serve as the starting values and as the fallback if the window
        // manager path fails.
        DisplayMetrics displayMetrics = SceneAdSdk.getApplication().getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        try {
            WindowManager windowManager = (WindowManager) SceneAdSdk.getApplication().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            int rotation = display.getRotation();
            // On API 17 and above, getRealSize replaces them with the full display size, which can
            // include areas DisplayMetrics leaves out, such as system bars.
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                widthPixels = point.x;
                heightPixels = point.y;
            }
            // The rotation is passed along with both sides, so SensorsDataHelper decides which
            // side is reported as width and which as height.
            commonProps.put("$screen_width", SensorsDataHelper.getScreenWidth(rotation, widthPixels, heightPixels));
            commonProps.put("$screen_height", SensorsDataHelper.getScreenHeight(rotation, widthPixels, heightPixels));
            commonProps.put("xm_screen_width", SensorsDataHelper.getScreenWidth(rotation, widthPixels, heightPixels));
            commonProps.put("xm_screen_height", SensorsDataHelper.getScreenHeight(rotation, widthPixels, heightPixels));
        } catch (Exception e) {
            // If anything above throws, the current widthPixels and heightPixels are stored
            // unchanged without rotation handling. They are already the real size if getRealSize
            // ran before the failure.
            commonProps.put("$screen_width", widthPixels);
            commonProps.put("$screen_height", heightPixels);
            commonProps.put("xm_screen_width", widthPixels);
            commonProps.put("xm_screen_height", heightPixels);
        }

        String deviceId = Machine.getDeviceAndroidId(SceneAdSdk.getApplication());
        // The device id keys are added only when the id is non-empty. Otherwise both keys are
        // absent from every event.
        if (!TextUtils.isEmpty(deviceId)) {
            commonProps.put("device_id", deviceId);
            commonProps.put("$device_id", deviceId);
        }

        commonProps.put("prd_id", SceneAdSdk.getPrdid());

        // The SDK version code and name are fixed literals, and the name is repeated for
        // xm_lib_version, so both places need the same edit when it changes.
        commonProps.put("sdk_version", 603);
        commonProps.put("sdk_version_name", "2.0.3.20");

        commonProps.put("xm_lib", "Android");
        commonProps.put("xm_lib_version", "2.0.3.20");

        // Wrapped as unmodifiable, so any later put on this map throws
        // UnsupportedOperationException instead of changing every future event.
        return Collections.unmodifiableMap(commonProps);
    }

}
