/*
 * Called on the UI thread with one download info whenever its state changes.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.RewardDownloadInfo;

public interface TaskChangeListener {

    /**
     * 下载信息变化了
     */
    void onDataChanged(RewardDownloadInfo data);
}
