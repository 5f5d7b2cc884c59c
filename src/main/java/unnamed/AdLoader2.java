/*
 * Declares one load per ad format; each takes a position id and reports, through the callback, a
 * format-specific handle built from the fetched ad plan.
 */
package unnamed;

public interface AdLoader2 {

    void loadRewardFeed(String positionId, AdPlanCallback<AdInitializer> callback);

    void loadInfoFlow(String positionId, AdPlanCallback<AdViewBinder> callback);

    void loadSplash(String positionId, AdPlanCallback<AdBannerView> callback);

    void loadInterstitial(String positionId, AdPlanCallback<AdViewBinder> callback);

    void loadRewardVideo(String positionId, AdPlanCallback<DownloadTaskHandler> callback);

    void loadFullScreenVideo(String positionId, AdPlanCallback<DownloadTaskHandler> callback);

}
