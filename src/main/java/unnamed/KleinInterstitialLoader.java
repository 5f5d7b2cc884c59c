/*
 * Loads and shows a Klein interstitial through KleinManager and turns the SDK's callbacks into
 * IAdListener calls. loadAfterInit sends the request body from the inherited buildRequestBody. On
 * success it reports to the listener; on failure it calls loadNext and then records a load-fail
 * stat. doShow asks KleinManager to show with type 3 and learns the outcome from event codes, not
 * from onSuccess, which does nothing. getAdSourceType labels this worker INTERACTION.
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

//插屏加载类
public class KleinInterstitialLoader extends BaseAdWorker {
    public KleinInterstitialLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String clientStrategyId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, clientStrategyId);
    }

    @Override
    protected void loadAfterInit() {
        KleinManager.getInstance().loadInterstitialAD(context, buildRequestBody(), new KleinResponseCallback() {
            @Override
            public void onSuccess(int code) {
                LogUtils.logi(AD_LOG_TAG, "KleinLoader4 onSuccess " + code);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFail(int code) {
                // The message is the SDK code followed by a fixed suffix, e.g. code 5 gives
                // "5-插屏加载失败". The same string goes to the log and to loadFailStat.
                String errorMessage = code + "-插屏加载失败";
                LogUtils.logi(AD_LOG_TAG, "KleinLoader4 onFail " + errorMessage);
                // loadNext runs before the stat is recorded, so it has already run even if
                // loadFailStat throws.
                loadNext();
                loadFailStat(errorMessage);
            }

            @Override
            public void onEvent(int code) {
                // Events during loading are only logged and never reach the listener.
                LogUtils.logi(AD_LOG_TAG, "KleinLoader4 onEvent " + code);
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        KleinManager.getInstance().showAD(activity, 3, new KleinResponseCallback() {
            @Override
            public void onSuccess(int code) {

            }

            @Override
            public void onFail(int code) {
                String errorMessage = code + "-激励视频展示失败";
                LogUtils.logi(AD_LOG_TAG, "KleinLoader4 onShowFail " + errorMessage);
                // A show failure records a show-fail stat and tells the listener; no loadNext is
                // called on this path.
                showFailStat(errorMessage);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onEvent(int code) {
                // Every show event is logged. Only codes 3004, 3000 and 3003 reach the listener,
                // as clicked, shown and closed; any other code stops at the log.
                LogUtils.logi(AD_LOG_TAG, "KleinLoader4 onShowEvent " + code);
                if (code == 3004) {//广告点击
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                } else if (code == 3000) {
                    LogUtils.logi(AD_LOG_TAG, "KleinLoader4 onShowSuccess " + code);
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                } else if (code == 3003) {
                    LogUtils.logi(AD_LOG_TAG, "KleinLoader4 onAdClose " + code);
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }
            }
        });
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }
}
