/*
 * Wraps a plan as a reward or full-screen video ad. It warms a player in a shared video cache for
 * the plan's video, attach opens the video activity with the plan and hands the callback to a
 * shared holder, and release drops the cached player.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video.RewardVideoAdActivity;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video.RewardVideoListenerHolder;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class RewardVideoAdImpl implements DownloadTaskHandler {

    private AdPlanDto plan;
    private DownloadCallback listener;

    /**
     * Preloading starts as soon as the handler is built at load time, before attach. A plan
     * without material skips preloading.
     */
    public RewardVideoAdImpl(AdPlanDto plan) {
        this.plan = plan;
        if (plan.getMaterialDto() != null) {
            preloadVideo(plan.getMaterialDto().getVideo());
        }
    }

    /**
     * Prepares a player only when the URL is non-empty, not cached locally and has no player yet;
     * for example, an already cached URL is only logged.
     */
    private void preloadVideo(String videoUrl) {
        Application appContext = SceneAdSdk.getApplication();
        VideoAdCache videoCache = VideoAdCache.getInstance(appContext);
        if (TextUtils.isEmpty(videoUrl)) {
            LogUtils.loge(null, "videoUrl 为空，跳过缓存和预加载");
        } else {
            boolean isCached = videoCache.isVideoCached(videoUrl);
            boolean isPreloading = videoCache.hasPlayer(videoUrl);

            if (!isCached && !isPreloading) {
                LogUtils.logi(null, "开始预加载视频：" + videoUrl);
                videoCache.preparePlayer(appContext, videoUrl);
            } else {
                if (isCached) {
                    LogUtils.logw(null, "视频已缓存在本地，无需预加载：" + videoUrl);
                } else if (isPreloading) {
                    LogUtils.logw(null, "视频已预加载，本次不需要再预加载");
                }
            }
        }
    }
    
    @Override
    public void setCallback(DownloadCallback callback) {
        listener = callback;
    }

    @Override
    public void attach(Context context) {
        RewardVideoListenerHolder.getInstance().setListener(listener);
        // Cleared after the handoff, so only the first attach delivers the callback.
        listener = null;
        Intent intent = new Intent();
        intent.setClass(context, RewardVideoAdActivity.class);
        // Lets a non-Activity context start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_data", plan);
        context.startActivity(intent);
    }

    @Override
    public void release() {
        // Removes the player keyed by the same video URL used for preloading; plans without
        // material or video leave the cache unchanged.
        if (plan != null
            && plan.getMaterialDto() != null
            && !TextUtils.isEmpty(plan.getMaterialDto().getVideo())) {
            VideoAdCache.getInstance(SceneAdSdk.getApplication())
                .removePlayer(plan.getMaterialDto().getVideo());
        }
    }

}
