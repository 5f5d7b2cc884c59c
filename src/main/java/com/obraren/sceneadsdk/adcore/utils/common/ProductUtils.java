package com.obraren.sceneadsdk.adcore.utils.common;

import java.util.HashMap;
import java.util.Map;

/**
 * 产品（prdid）所属的产品类别，常驻通知的默认文案按类别选。
 * 树里没有任何产品的类别表，所以登记表是空的，getChannel 对每个 prdid 都给出空串。
 */
public class ProductUtils {

    /** 记账类 */
    public static final String CHANNEL_ACCOUNTING = "accounting";
    /** 购物类 */
    public static final String CHANNEL_SHOPPING = "shopping";
    /** 默认类别 */
    public static final String CHANNEL_DEFAULT = "default";
    /** 通用类别 */
    public static final String CHANNEL_GENERIC = "generic";

    /** prdid -> 产品类别 */
    private static final Map<String, String> PRODUCT_CHANNELS = new HashMap<>();

    /**
     * 产品的类别，没有登记时是空串
     */
    public static String getChannel(String prdid) {
        // A null prdid and an unregistered prdid both end as an empty string, so callers never get
        // null and must treat "" as no category.
        String channel = prdid != null ? PRODUCT_CHANNELS.get(prdid) : null;
        return channel != null ? channel : "";
    }
}
