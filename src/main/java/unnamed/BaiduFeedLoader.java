/*
 * Requests Baidu feed ads through BaiduNativeManager and wraps the first returned response as a
 * BaiduNativeAd in nativeAdData. It then tells the listener the ad has loaded. A load failure or
 * an empty list is recorded with loadFailStat and passed on with loadNext. doShow leaves rendering
 * to the inherited renderNativeView.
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

public class BaiduFeedLoader extends AdLoader {

    private BaiduNativeManager nativeManager;

    public BaiduFeedLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adUnitId) {
        super(context, source, positionConfigItem, adListener, params, adUnitId);
        // Built in the constructor from the inherited positionId, so the manager exists before
        // loadAfterInit runs.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1).build();

        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.NativeLoadListener() {
            @Override
            public void onLoadFail(String msg, String code) { //广告加载失败
                // Joins code and message with a dash; for example, code "A" and message "B" give
                // "A-B" for the log and the failure record.
                String errorMsg = code + "-" + msg;
                LogUtils.loge(AD_LOG_TAG, "BaiduLoader10 onAdFail " + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) { //广告数据回调
                LogUtils.logi(AD_LOG_TAG, "BaiduLoader10 onAdLoaded");
                // A null or empty list counts as a failure, so loading moves on instead of
                // reporting a load with no data.
                if (list == null || list.size() == 0) {//没有数据
                    loadFailStat("百度信息流返回数据为空");
                    loadNext();
                    return;
                }

                // Only the first response is used; any further responses in the list are dropped.
                NativeResponse response = list.get(0);
                nativeAdData = new BaiduNativeAd(response, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(NativeErrorCode code) {
                // Logs the enum name of the error code; this callback does not touch the load
                // chain.
                String msg = code.name();
                LogUtils.loge(AD_LOG_TAG, "BaiduLoader10 onAdFail " + msg);
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(AD_LOG_TAG, "BaiduLoader10 onVideoDownloadSuccess ");
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.logi(AD_LOG_TAG, "BaiduLoader10 onVideoDownloadFailed ");
            }

            @Override
            public void onLpClosed() {
                LogUtils.logi(AD_LOG_TAG, "BaiduLoader10 onLpClosed");
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // Display is delegated to the inherited renderNativeView once loading has set
        // nativeAdData.
        renderNativeView();
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
