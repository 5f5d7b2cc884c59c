/*
 * RewardListener whose onRewardUpdated does nothing, so every update is ignored.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.RewardDownloadInfo;

/**
 * 空监听器
 */
public class EmptyRewardListener implements RewardListener {
    @Override
    public void onRewardUpdated(RewardDownloadInfo data) {

    }
}
