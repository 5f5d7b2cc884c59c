/*
 * Gets a fresh list of all tracked download infos, on the UI thread, after each add or remove.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.RewardDownloadInfo;

import java.util.List;

public interface DataChangeListener {
    /***
     * 广告数据有变化
     * @param datas 当前监听的广告数据
     */
    void onChange(List<RewardDownloadInfo> datas);
}
