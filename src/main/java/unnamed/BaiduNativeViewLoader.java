/*
 * Loads one Baidu feed ad and shows it through the inherited renderNativeView. The constructor
 * binds a BaiduNativeManager to positionId, and loadAfterInit sends the request with only a
 * download confirm policy. On success the first response becomes a BaiduNativeViewAd in
 * nativeAdData, followed by adListener.onAdLoaded. An empty result or onLoadFail calls
 * loadFailStat and then loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobad.feeds.BaiduNativeManager;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

/**
 * 信息流模板广告加载器
 *
 */
public class BaiduNativeViewLoader extends AdLoader {

    /**
     * Created once in the constructor and reused by every loadAfterInit call.
     */
    private final BaiduNativeManager nativeManager;

    public BaiduNativeViewLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener iAdListener, AdWorkerParams adWorkerParams, String platform) {
        super(context, adSource, positionConfig, iAdListener, adWorkerParams, platform);
        // positionId is inherited and read after super(...), so the manager uses the value the
        // base constructor leaves there.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {

        // Only the download confirm policy is set; no size is passed.
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .build();
        nativeManager.loadFeedAd(requestParameters,
                new BaiduNativeManager.NativeLoadListener() {
                    @Override
                    public void onNativeLoad(List<NativeResponse> list) {
                        LogUtils.logi(AD_LOG_TAG, "BaiduLoader3 onAdLoaded");
                        // A null list and an empty list both go to loadFailStat with a fixed
                        // message, then to loadNext, without touching nativeAdData.
                        if (list == null || list.size() == 0) {
                            loadFailStat("百度信息流返回数据为空");
                            loadNext();
                            return;
                        }
                        // Only the first response is kept; any others are dropped. adListener is
                        // also handed to BaiduNativeViewAd.
                        NativeResponse feedNativeResponse = list.get(0);
                        nativeAdData = new BaiduNativeViewAd(context, feedNativeResponse, adListener);
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onNativeFail(NativeErrorCode errorCode) {
                        String errorInfo = errorCode.name();
                        LogUtils.loge(AD_LOG_TAG, "BaiduLoader3 onNativeFail " + errorInfo);
                    }

                    @Override
                    public void onLoadFail(String errorCode, String message) {
                        // Built as message, dash, code; message "timeout" and code "3" give
                        // "timeout-3".
                        String errorInfo = message + "-" + errorCode;
                        LogUtils.loge(AD_LOG_TAG, "BaiduLoader3 onAdFail " + errorInfo);
                        loadFailStat(errorInfo);
                        loadNext();
                    }

                    @Override
                    public void onVideoDownloadSuccess() {
                        LogUtils.logi(AD_LOG_TAG, "BaiduLoader3 onVideoDownloadSuccess ");
                    }

                    @Override
                    public void onVideoDownloadFailed() {
                        LogUtils.loge(AD_LOG_TAG, "BaiduLoader3 onVideoDownloadFailed ");
                    }

                    @Override
                    public void onLpClosed() {
                        // Closing the landing page is reported to adListener as onAdClosed.
                        LogUtils.logi(AD_LOG_TAG, "BaiduLoader3 onAdClosed");
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }
                });

    }

    @Override
    protected void doShow(Activity activity) {
        // Rendering goes through the inherited renderNativeView; nothing here checks that a load
        // has succeeded.
        renderNativeView();
    }
}
