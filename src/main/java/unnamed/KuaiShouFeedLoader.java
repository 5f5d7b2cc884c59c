package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

/**
 * Loads one Kuaishou feed ad and attaches its view to the banner container from AdWorkerParams
 * when shown.
 */
public class KuaiShouFeedLoader extends KuaishouBaseLoader {

    private KsFeedAd feedAd;

    public KuaiShouFeedLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String positionName) {
        super(context, adSource, positionConfigItem, adListener, params, positionName);
    }

    @Override
    protected void loadAfterInit() {
        // Every failure path calls loadNext() before loadFailStat(), so the chain moves on to the
        // next source instead of stopping here.
        KsAdSDK.getLoadManager().loadFeedAd(createScene(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(AD_LOG_TAG, "KuaiShouLoader onError, code: " + code + ", message: " + msg);
                loadNext();
                loadFailStat(code + "-" + msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                LogUtils.loge(AD_LOG_TAG, "onFeedAdLoad");

                // A null list, an empty list and a null first entry all count as a failed load.
                // Only the first ad is kept, and any further entries are dropped.
                if (adList == null || adList.size() <= 0 || adList.get(0) == null) {
                    loadNext();
                    loadFailStat("获取快手展示对象为空");
                    return;
                }
                feedAd = adList.get(0);
                feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils.logi(AD_LOG_TAG, "ksloader onAdClicked");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, "ksloader onAdShow");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onDislikeClicked() {

                    }
                });

                // The stored price is the SDK eCPM divided by 100, e.g. 1250 becomes 12.5. A zero
                // or negative eCPM leaves the price unset.
                if (feedAd.getECPM() > 0) {
                    setCurADSourceEcpmPrice(feedAd.getECPM() / 100.0);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        if (feedAd == null || activity == null) {
            return;
        }
        // The parent check keeps the view from being added twice, since Android throws
        // IllegalStateException when a view that already has a parent is added again.
        if (feedAd.getFeedView(activity).getParent() == null
                && params != null
                && params.getBannerContainer() != null) {
            // Multiplying by 100 reverses the division done at load, e.g. 12.5 bids 1250. The int
            // cast drops any fraction.
            if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
                feedAd.setBidEcpm((int) (curADSourceEcpmPrice * 100));
            }
            params.getBannerContainer().addView(feedAd.getFeedView(activity));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
