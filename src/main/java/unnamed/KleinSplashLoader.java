/*
 * Splash ad loader built on KleinManager. loadAfterInit prepares an ad with the position body and
 * a 15-second timeout, telling the listener on success or moving to the next source on failure.
 * doShow then displays the ad and turns numeric show events into listener calls for showed,
 * clicked, closed and video finished.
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

public class KleinSplashLoader extends BaseAdWorker{

    /**
     * Timeout passed to prepareAD: 15000 ms, that is 15 seconds.
     */
    private static final int TIMEOUT_MS = 15000;

    public KleinSplashLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item, IAdListener adListener, AdWorkerParams params, String moduleTag) {
        super(context, adSource, item, adListener, params, moduleTag);
    }

    @Override
    protected void loadAfterInit() {
        KleinManager.getInstance().prepareAD(context, buildRequestBody(), TIMEOUT_MS, false, new KleinResponseCallback() {
            @Override
            public void onSuccess(int i) {
                LogUtils.logi(AD_LOG_TAG, "KleinLoader1 onSuccess " + i);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFail(int i) {
                // The message prefixes the SDK code, so code 5 gives "5-" followed by the text.
                // loadNext hands over to the next source before the failure stat is recorded.
                String msgFail = i + "-开屏广告加载失败";
                LogUtils.logi(AD_LOG_TAG, "KleinLoader1 onFail " + msgFail);
                loadNext();
                loadFailStat(msgFail);
            }

            @Override
            public void onEvent(int i) {
                LogUtils.logi(AD_LOG_TAG, "KleinLoader1 onEvent " + i);
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        KleinManager.getInstance().showAD(activity, 1, new KleinResponseCallback() {
            @Override
            public void onSuccess(int i) {

            }

            @Override
            public void onFail(int i) {
                // Show failures are recorded as a stat and then reported through onAdShowFailed.
                String msgFail = i + "-开屏广告展示失败";
                LogUtils.logi(AD_LOG_TAG, "KleinLoader1 onShowFail " + msgFail);
                showFailStat(msgFail);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onEvent(int i) {
                LogUtils.logi(AD_LOG_TAG, "KleinLoader1 onShowEvent " + i);

                // Codes are matched to the labels logged beside them: 3004 tap, 3000 show success,
                // 3003 skip, 3002 show finish. Any other code is only logged.
                if (i == 3004) {
                    LogUtils.logi(AD_LOG_TAG, "KleinLoader1 KLSplashAdEvent_AdTap " + i);
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                } else if (i == 3000) {
                    LogUtils.logi(AD_LOG_TAG, "KleinLoader1 KLSplashAdEvent_AdShowSucc " + i);
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                } else if (i == 3003) {
                    LogUtils.logi(AD_LOG_TAG, "KleinLoader1 KLSplashAdEvent_AdSkip " + i);
                    // A skip maps to onAdClosed, while a finished show maps to onVideoFinish
                    // rather than a close.
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                } else if (i == 3002) {
                    LogUtils.logi(AD_LOG_TAG, "KleinLoader1 KLSplashAdEvent_AdShowFinish " + i);
                    if(adListener != null){
                        adListener.onVideoFinish();
                    }
                }
            }
        });
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }
}
