/*
 * Constant display labels for the ad formats, one per format, as Chinese strings.
 */
package unnamed;

public interface AdTypes {

    String FEED = "信息流";
    String INFO_REWARD = "信息激励广告";
    String INTERSTITIAL = "插屏";
    String FULL_SCREEN_VIDEO = "全屏视频";
    String REWARD_VIDEO = "激励视频";
    String SPLASH = "开屏";

}
