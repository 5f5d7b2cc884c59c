/*
 * Persists ad configuration in MMKV as fastjson strings and reads it back: per-position rules, a
 * product-id mapping, a global config and an app-source config. Each save serializes to JSON under
 * a fixed key, and each load parses it again. In the first three loads, a parse failure is
 * reported through AdStatistics as an SdkErrorEvent and yields null. The app-source load swallows
 * errors and returns a map instead. The app-source config is decrypted on save and stored as plain
 * JSON in the same MMKV instance as the global config, under its own key.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.utils.common.MmkvUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告配置缓存
 */
public class AdConfigStore {

    /**
     * MMKV instance id for per-position rules. Inside it, each rule's key is the position id
     * itself.
     */
    private static final String CACHE_ID = "AD_CONFIG_CACHE";

    /** 缓存产品ID-广告位信息 映射关系 */
    private static final String PRODUCT_ID_KEY = "AD_PRODUCT_ID_TO_SCENE_AD_IDS_KEY";

    /**
     * Used both as the MMKV instance id and as the key of the global config inside it.
     * APP_SOURCE_CONFIG_KEY lives in the same instance.
     */
    private static final String GLOBAL_CONFIG_KEY = "CONFIG_GLOBAL_CONFIG";

    /** 应用来源配置的缓存 */
    private static final String APP_SOURCE_CONFIG_KEY = GLOBAL_CONFIG_KEY + "_APP_SOURCE_CONFIG";


    /** 保存广告规则
     *  positionId 广告规则id
     *  adPositionBean 广告规则 */
    public static void saveAdConfig(String positionId, PositionConfigBean adPositionBean) {
        // Overwrites any earlier rule saved for the same position id.
        MmkvUtils.getMmkv(CACHE_ID).encode(positionId,
                JSON.toJSONString(adPositionBean));
    }


    /** 获取广告规则
     * positionId 广告规则id
     *  @return 广告规则 */
    public static PositionConfigBean loadAdConfig(String positionId) {
        String configStr = MmkvUtils.getMmkv(CACHE_ID).decodeString(positionId,
                null);
        // A missing rule returns null without an error report.
        if (configStr == null) {
            return null;
        }

        PositionConfigBean positionConfigBean = null;
        try {
            positionConfigBean = JSON.parseObject(configStr, PositionConfigBean.class);
        } catch (Exception e) {
            SdkErrorEvent sdkErrorEventBean = new SdkErrorEvent();
            sdkErrorEventBean.adposId = positionId;
            sdkErrorEventBean.resultInfo = configStr;
            sdkErrorEventBean.errorType = "根据广告规则获取数据";
            AdStatistics.reportErrorEvent(sdkErrorEventBean);
        }
        if (positionConfigBean != null) {
            // Only beans read back here get setCache(true). A failed parse returns null and
            // reports the raw string together with the position id.
            positionConfigBean.setCache(true);
        }
        return positionConfigBean;
    }

    /**
     * 缓存产品ID-广告位信息 映射关系
     *
     * @param map 数据
     */
    public static void saveProductIdMapping(Map<String, String> map) {
        // The map is stored under PRODUCT_ID_KEY inside an MMKV instance of the same name. Saving
        // replaces the whole mapping.
        MmkvUtils.getMmkv(PRODUCT_ID_KEY).encode
                (PRODUCT_ID_KEY, JSON.toJSONString(map));
    }

    /**
     * 加载缓存的  产品ID-广告位信息 映射关系
     *
     * @return 映射关系数据
     */
    public static Map<String, String> loadProductIdMapping() {
        String mapStr = MmkvUtils.getMmkv(PRODUCT_ID_KEY)
                .decodeString(PRODUCT_ID_KEY, null);

        HashMap<String, String> productIds = null;
        try {
            // A parse failure is reported with the raw string and the method returns null.
            productIds = JSON.parseObject(mapStr, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            SdkErrorEvent sdkErrorEventBean = new SdkErrorEvent();
            sdkErrorEventBean.resultInfo = mapStr;
            sdkErrorEventBean.errorType = "缓存产品位-物理位映射关系";
            AdStatistics.reportErrorEvent(sdkErrorEventBean);
        }
        return productIds;
    }

    /**
     * 保存全局参数
     *
     */
    public static void saveGlobalConfig(GlobalConfig globalConfig) {
        // A null config, or one whose content is null or empty, is not written, so any earlier
        // saved config stays in place.
        if (globalConfig == null || globalConfig.content == null || globalConfig.content.isEmpty()) {
            return;
        }
        MmkvUtils.getMmkv(GLOBAL_CONFIG_KEY)
                .encode(GLOBAL_CONFIG_KEY, JSON.toJSONString(globalConfig));
    }

    /**
     * 获取全局参数
     * @return 全局参数
     */
    public static GlobalConfig loadGlobalConfig() {
        String configStr = MmkvUtils.getMmkv(GLOBAL_CONFIG_KEY)
                .decodeString(GLOBAL_CONFIG_KEY, null);
        GlobalConfig globalConfig = null;
        try {
            globalConfig = JSON.parseObject(configStr, GlobalConfig.class);
        } catch (Exception e) {
            SdkErrorEvent sdkErrorEventBean = new SdkErrorEvent();
            sdkErrorEventBean.resultInfo = configStr;
            sdkErrorEventBean.errorType = "获取全局参数";
            AdStatistics.reportErrorEvent(sdkErrorEventBean);
        }
        return globalConfig;
    }

    /**
     * 读取应用来源配置
     */
    public static Map<String, List<String>> loadAppSourceConfig() {
        // Always returns a map, never null. Any exception while reading or parsing is swallowed,
        // leaving whatever entries were added before it.
        Map<String, List<String>> corresponding = new HashMap<>();
        try {
            List<AppSourceConfig> configs = JSON.parseArray(MmkvUtils.getMmkv(GLOBAL_CONFIG_KEY)
                    .decodeString(APP_SOURCE_CONFIG_KEY), AppSourceConfig.class);
            if (configs != null) {
                for (AppSourceConfig config : configs) {
                    List<String> list = new ArrayList<>();
                    // primaryId is always added, even when null. secondaryId is added only when
                    // both it and primaryId are set, and extraId only after secondaryId. Example:
                    // primary "a", secondary null and extra "c" give ["a"].
                    list.add(config.primaryId);
                    if (config.primaryId != null && config.secondaryId != null) {
                        list.add(config.secondaryId);
                        if (config.extraId != null) {
                            list.add(config.extraId);
                        }
                    }
                    // A repeated sourceKey replaces the earlier list.
                    corresponding.put(config.sourceKey, list);
                }
            }
        }catch (Exception ignore){}

        return corresponding;
    }


    /**
     * 保存应用来源配置
     */
    public static void saveAppSourceConfig(String str){
        MMKV mmkv = MmkvUtils.getMmkv(GLOBAL_CONFIG_KEY);

        // Empty input, or a decrypt that throws, keeps the previously stored value untouched.
        if (!TextUtils.isEmpty(str)) {
            // 解密数据
            try {
                String decodeConfig = DynamicConfigParser.decryptConfig(str);
                mmkv.encode(APP_SOURCE_CONFIG_KEY, decodeConfig);
            } catch (Exception ignore) {
            }
        }
    }


}
