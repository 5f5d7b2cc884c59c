/*
 * Builds the video playback settings used for mediated video ads. GDT-specific options set muted
 * autoplay, a rich landing page and a 5 to 15 video-duration window. Baidu options set the caching
 * conditions. Both are combined into one TTVideoOption with sound on and an app volume of 1.
 */
package unnamed;

import com.bytedance.msdk.api.BaiduExtraOptions;
import com.bytedance.msdk.api.GDTExtraOption;
import com.bytedance.msdk.api.TTVideoOption;

/**
 * 用于构建聚合视频广告的配置参数
 */
public class VideoOptionFactory {

  /**
   * Each call runs new builder chains and returns a new TTVideoOption; nothing is cached or shared
   * between calls.
   */
  public static TTVideoOption buildVideoOption() {
    /**
     * 构建广点通的高级设置参数
     */
    GDTExtraOption gdtExtraOption = new GDTExtraOption.Builder()
            .setGDTAutoPlayMuted(true) //广点通视频广告自动播放时，是否静音，false表示非静音，true表示静音
            .setGDTDetailPageMuted(false) //广点通视频广告详情页的声音控制，规则同上
            .setGDTEnableDetailPage(true) //广点通视频广告是否使用使用富媒体落地页，true 支持，false 不支持
            .setGDTEnableUserControl(false) //广点通视频广告是否显示用户控制条
            .setGDTMaxVideoDuration(15) //设置允许出价视频广告的最大视频时长
            .setGDTMinVideoDuration(5) //设置允许出价视频广告的最小视频时长
            .setAutoPlayPolicy(0) // 控制广点通视频广告自动播放的策略
            .build();

    /**
     * 构建百度的高级设置参数
     */
    BaiduExtraOptions baiduExtraOptions = new BaiduExtraOptions.Builder()
            .setGDTExtraOption(2) // 设置允许缓存视频的网络环境
            .setCacheVideoOnlyWifi(true) // 设置是否要求在wifi环境预缓存
            .build();

    /**
     * 构建视频素材播放的配置参数
     */
    return new TTVideoOption.Builder()
            .setMuted(false) //视频广告投放过程中是否默认设置为静音
            .setAdmobAppVolume(1F) //设置Admob的应用音量
            .setGDTExtraOption(gdtExtraOption) // 设置广点通的高级设置参数
            .setBaiduExtraOption(baiduExtraOptions) // 设置百度高级设置参数
            .build();
  }
}
