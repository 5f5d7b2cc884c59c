package unnamed;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.RewardDownloadInfo;

/**
 * 广告奖励监听器
 */
public interface RewardListener {
    /**
     * 奖励更新回调
     */
    void onRewardUpdated(RewardDownloadInfo data);
}
