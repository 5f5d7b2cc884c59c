/*
 * Loads and shows a Klein reward video through KleinManager. It follows the interstitial flow but
 * uses loadEncourageAD for the request and show type 2. The load callback reports success to the
 * listener, or on failure calls loadNext and then loadFailStat with a code-prefixed message; load
 * events are only logged. During the show, onSuccess is empty and progress arrives as event codes,
 * which are passed on as click, shown, reward, close and video-finish listener calls.
 * getAdSourceType labels the worker REWARD_VIDEO.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tencent.klevin.KleinManager;
import com.tencent.klevin.base.callback.KleinResponseCallback;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class KleinRewardVideoLoader extends BaseAdWorker {

    public KleinRewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String clientStrategyId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, clientStrategyId);
    }

    @Override
    protected void loadAfterInit() {
        // The request body is built by the inherited buildRequestBody; this method only picks the
        // load call and wires the callback.
        KleinManager.getInstance().loadEncourageAD(context, buildRequestBody(), new KleinResponseCallback() {
            @Override
            public void onSuccess(int code) {
                LogUtils.logi(AD_LOG_TAG, "KleinLoader2 onSuccess " + code);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFail(int code) {
                // For code 7 the message is "7-激励视频加载失败". It is logged and then passed to
                // loadFailStat, after loadNext has already been called.
                String errorMessage = code + "-激励视频加载失败";
                LogUtils.logi(AD_LOG_TAG, "KleinLoader2 onFail " + errorMessage);
                loadNext();
                loadFailStat(errorMessage);
            }

            @Override
            public void onEvent(int code) {
                LogUtils.logi(AD_LOG_TAG, "KleinLoader2 onEvent " + code);
            }

        });
    }

    @Override
    protected void doShow(Activity activity) {
        KleinManager.getInstance().showAD(activity, 2, new KleinResponseCallback() {
            @Override
            public void onSuccess(int code) {

            }

            @Override
            public void onFail(int code) {
                // A show failure records a show stat and tells the listener; it does not call
                // loadNext, because the waterfall already ended with a loaded ad.
                String errorMessage = code + "-激励视频展示失败";
                LogUtils.logi(AD_LOG_TAG, "KleinLoader2 onShowFail " + errorMessage);
                showFailStat(errorMessage);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onEvent(int code) {
                // Each event is logged first. The listener call is then chosen by exact code
                // match, and unknown codes go no further than the log.
                LogUtils.logi(AD_LOG_TAG, "KleinLoader2 onShowEvent " + code);
                if (code == 3004) {//广告点击
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                } else if (code == 3000) {//视频开始展示
                    LogUtils.logi(AD_LOG_TAG, "KleinLoader2 AdShowSucc " + code);
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                } else if (code == 909) {//视频观看至特定节点（刚好满足激励效果曝光条件）
                    LogUtils.logi(AD_LOG_TAG, "KleinLoader2 MeetTheRewardConditions " + code);
                    if (adListener != null) {
                        // The reward is reported in two steps on the same event:
                        // onStimulateSuccess first, then onRewardFinish.
                        adListener.onStimulateSuccess();
                        adListener.onRewardFinish();
                    }
                } else if (code == 3003) {
                    LogUtils.logi(AD_LOG_TAG, "KleinLoader2 AdSkip " + code);
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                } else if (code == 3002) {
                    LogUtils.logi(AD_LOG_TAG, "KleinLoader2 AdShowFinish " + code);
                    if (adListener != null) {
                    }
                } else if (code == 3001) {
                    // 3001 is the only code that reaches onVideoFinish.
                    LogUtils.logi(AD_LOG_TAG, "KleinLoader2 AdPlayCompletion " + code);
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                }
            }
        });
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }
}
