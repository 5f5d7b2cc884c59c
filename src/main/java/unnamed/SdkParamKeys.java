/*
 * Interface of string constants that name SDK, channel, product and app parameters, so callers
 * share one spelling of each key.
 */
package unnamed;

/**
 * 部分参数的键名
 */
public interface SdkParamKeys {
    String sdkCversionKey = "sdk_cversion";
    String sdkIntKey = "sdk_int";
    String bChannelKey = "b_channel";
    String bChannelNameKey = "b_channel_name";
    String prdIdKey = "prd_id";
    String sChannelKey = "s_channel";
    String curChannelKey = "cur_channel";
    String appCversionKey = "app_cversion";
}
