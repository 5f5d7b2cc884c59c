package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

/**
 * Loads one Kuaishou draw ad and places its view in the banner container from AdWorkerParams on
 * show.
 */
public class KuaiShouDrawLoader extends KuaishouBaseLoader {

    private KsDrawAd drawAd;

    public KuaiShouDrawLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String positionName) {
        super(context, adSource, positionConfigItem, adListener, params, positionName);
    }


    @Override
    protected void loadAfterInit() {
        // Both failure paths call loadNext() before loadFailStat(), so the next source is tried
        // whatever the reason.
        KsAdSDK.getLoadManager().loadDrawAd(createScene(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, "KuaiShouLoader onError, code: " + code + ", message: " + message);
                loadNext();
                loadFailStat(code + "-" + message);
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> adList) {
                LogUtils.loge(AD_LOG_TAG, "onDrawAdLoad");

                // A null list, an empty list or a null first element is treated as an empty
                // result. Only index 0 is used.
                if (adList == null || adList.size() <= 0 || adList.get(0) == null) {
                    loadNext();
                    loadFailStat("获取快手展示对象为空");
                    return;
                }
                drawAd = adList.get(0);
                // The video playback callbacks only log. Of all these events, only click and show
                // reach adListener.
                drawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                    @Override
                    public void onVideoPlayStart() {
                        LogUtils.logi(AD_LOG_TAG, "ksloader5 onVideoPlayStart");
                    }

                    @Override
                    public void onVideoPlayPause() {
                        LogUtils.logi(AD_LOG_TAG, "ksloader5 onVideoPlayPause");
                    }

                    @Override
                    public void onVideoPlayResume() {
                        LogUtils.logi(AD_LOG_TAG, "ksloader5 onVideoPlayResume");
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        LogUtils.logi(AD_LOG_TAG, "ksloader5 onVideoPlayEnd");
                    }

                    @Override
                    public void onVideoPlayError() {
                        LogUtils.logi(AD_LOG_TAG, "ksloader5 onVideoPlayError");
                    }

                    @Override
                    public void onAdClicked() {
                        LogUtils.logi(AD_LOG_TAG, "ksloader5 onAdClicked");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, "ksloader5 onAdShow");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }
                });

                // The stored price is the SDK eCPM over 100, e.g. 950 gives 9.5. A non-positive
                // eCPM is not stored.
                if (drawAd.getECPM() > 0) {
                    setCurADSourceEcpmPrice(drawAd.getECPM() / 100.0);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        if (drawAd == null || activity == null) {
            return;
        }

        // The view is added only while it has no parent, because Android rejects adding a view
        // that already has one. Without a container nothing is shown.
        if (drawAd.getDrawView(activity).getParent() == null
                && params != null
                && params.getBannerContainer() != null) {
            // Scaling by 100 undoes the division made at load, e.g. 9.5 becomes a bid of 950. The
            // int cast truncates any remaining fraction.
            if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
                drawAd.setBidEcpm((int) (curADSourceEcpmPrice * 100));
            }
            params.getBannerContainer().addView(drawAd.getDrawView(activity));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
