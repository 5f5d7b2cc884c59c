/*
 * String keys naming the client-side ad placement an event belongs to, such as "splash" or
 * "banner".
 */
package unnamed;

/**
 * 描述：投放渠道（客户端广告位置）
 */
public interface AdPlacementType {

    String SPLASH = "splash";

    String REWARDED = "rewarded";

    String FLOW = "flow";

    String INTERSTITIAL = "interstitial";

    String BANNER = "banner";

    String OTHER = "other";
}
