package com.obraren.sceneadsdk.adcore.ad.loader;

/**
 * 竞价广告 loader 的存放处，按广告位 id 存取。
 */
public interface IAdLoaderStore {

    /**
     * Takes the bidding loader stored for the given position.
     */
    AdLoader obtainBiddingLoader(String adPositionId);

    void addBiddingLoader(String adPositionId, AdLoader loader);

    void removeBiddingLoader(String adPositionId, AdLoader loader);

    boolean hasBiddingLoader(String positionId);
}
