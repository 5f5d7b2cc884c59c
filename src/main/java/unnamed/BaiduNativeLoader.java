/*
 * Requests a full-screen-sized Baidu feed ad and renders it as a view into the caller's banner
 * container. loadAfterInit builds a new BaiduNative with a listener and sends a request sized to
 * the screen. The first response is wrapped in a BaiduNativeViewAd, stored in nativeAdData, and
 * adListener.onAdLoaded follows. Each failure path shown (empty list, onLoadFail, onNativeFail,
 * and a missing container at show time) calls loadFailStat and then loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.blankj.utilcode.util.ScreenUtils;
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
public class BaiduNativeLoader extends AdLoader {

    /**
     * Assigned a new instance on every loadAfterInit call, so an earlier request's object is
     * replaced.
     */
    private BaiduNative nativeLoader;

    public BaiduNativeLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener iAdListener, AdWorkerParams adWorkerParams, String platform) {
        super(context, adSource, positionConfig, iAdListener, adWorkerParams, platform);
    }

    @Override
    protected void loadAfterInit() {
        nativeLoader = new BaiduNative(context, positionId, new BaiduNative.BaiduNativeLoadAdListener() {
            @Override
            public void onLoadFail(String code, String message) {
                // Joined as message, dash, code; message "timeout" and code "3" give "timeout-3".
                String errorMsg = message + "-" + code;
                LogUtils.loge(AD_LOG_TAG, "BaiduLoader5 onLoadFail " + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
            }

            @Override
            public void onADExposed(NativeResponse nativeResponse) {
                LogUtils.logi(AD_LOG_TAG, "BaiduLoader5 onAdShowed");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADExposureFailed(NativeResponse nativeResponse, int i) {

            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(AD_LOG_TAG, "BaiduLoader5 onVideoDownloadSuccess");
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.logi(AD_LOG_TAG, "BaiduLoader5 onVideoDownloadFailed");
            }

            @Override
            public void onLpClosed() {
                LogUtils.logi(AD_LOG_TAG, "BaiduLoader5 onLpClosed");
            }

            @Override
            public void onAdClick(NativeResponse nativeResponse) {
                LogUtils.logi(AD_LOG_TAG, "BaiduLoader5 onAdClicked");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logi(AD_LOG_TAG, "BaiduLoader5 onAdLoaded");
                // A null list and an empty list take the same path, and nativeAdData keeps its
                // previous value.
                if (list == null || list.size() == 0) {
                    loadFailStat("BaiduLoader5 数据返回为空");
                    loadNext();
                    return;
                }
                // Only the first response is used.
                NativeResponse feedNativeResponse = list.get(0);
                // Wraps the response as a view-based ad and hands it context and adListener for
                // its own callbacks.
                nativeAdData = new BaiduNativeViewAd(context, feedNativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                // The enum constant's name serves as both the log text and the loadFailStat
                // message.
                LogUtils.loge(AD_LOG_TAG, "BaiduLoader5 onAdFailed " + errorCode.name());
                loadFailStat(errorCode.name());
                loadNext();
            }
        }, false);

        // Width and height come from the current screen size at request time.
        RequestParameters build = new RequestParameters.Builder()
                .setWidth(ScreenUtils.getScreenWidth())
                .setHeight(ScreenUtils.getScreenHeight())
                .downloadAppConfirmPolicy(1)
                .build();

        // Applied before makeRequest so the setting is in place for this request.
        nativeLoader.setCacheVideoOnlyWifi(true);
        nativeLoader.makeRequest(build);
    }

    @Override
    protected void doShow(Activity activity) {
        // Both params and its banner container must be present; otherwise loadFailStat and
        // loadNext are called and renderNativeView is skipped.
        if (params == null || params.getBannerContainer() == null) {
            LogUtils.loge(AD_LOG_TAG, "BaiduLoader5 params.getBannerContainer() is null");
            loadFailStat("BaiduLoader5 params.getBannerContainer() is null");
            loadNext();
            return;
        }
        renderNativeView();
    }

    @Override
    protected boolean isVideo() {
        // Always true for this loader.
        return true;
    }
}
