/*
 * Loads a Baidu splash ad into a private FrameLayout and shows it by attaching that layout to the
 * caller's banner container. loadAfterInit creates the layout and the SplashAd bound to it, then
 * calls load. doShow adds the layout at full size and calls show, and destroy releases the
 * SplashAd and drops the layout. SDK callbacks are forwarded to adListener. A load failure calls
 * loadFailStat and then loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 开屏广告
 *
 */
public class BaiduSplashLoader extends AdLoader {

    /**
     * Set by loadAfterInit; destroy calls its destroy method but keeps the reference.
     */
    private SplashAd mSplashAd;
    /**
     * Holder the SplashAd draws into; created per load, attached to the banner container in
     * doShow, and set to null by destroy.
     */
    private FrameLayout mContainer;

    public BaiduSplashLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener iAdListener, AdWorkerParams adWorkerParams, String platform) {
        super(context, adSource, positionConfig, iAdListener, adWorkerParams, platform);
    }

    @Override
    protected void loadAfterInit() {

        // A new holder on each load, so a layout attached by an earlier doShow stays where it was.
        mContainer = new FrameLayout(context);
        mSplashAd = new SplashAd(
                context,
                mContainer,
                new SplashAdListener() {
                    @Override
                    public void onAdPresent() {
                        LogUtils.logi(AD_LOG_TAG, "BaiduLoader1 onAdShowed");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onAdDismissed() {
                        LogUtils.logi(AD_LOG_TAG, "BaiduLoader1 onAdClosed");
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onADLoaded() {
                        LogUtils.logi(AD_LOG_TAG, "BaiduLoader1 onAdLoaded");
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdFailed(String message) {
                        LogUtils.loge(AD_LOG_TAG, "BaiduLoader1 onAdFailed " + message);
                        loadFailStat(message);
                        loadNext();
                    }

                    @Override
                    public void onAdClick() {
                        LogUtils.logi(AD_LOG_TAG, "BaiduLoader1 onAdClick");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                },
                positionId,
                true,
                null,
                4200,
                false,
                true
        );
        mSplashAd.load();

    }

    @Override
    protected void doShow(Activity activity) {
        // A missing container only logs and shows a debug toast; loadFailStat and loadNext are not
        // called here.
        if (params.getBannerContainer() == null) {
            LogUtils.loge(AD_LOG_TAG, "百度 开屏广告容器不可以为空，展示失败");
            debugToast("百度 开屏广告容器不可以为空，展示失败");
            return;
        }

        // addView sets the holder's parent, so a second doShow on the same holder stops here
        // instead of adding it again.
        if (mContainer.getParent() != null) {
            LogUtils.loge(AD_LOG_TAG, "百度 开屏广告容器已有父容器，无法多次添加，展示失败");
            debugToast("百度 开屏广告容器已有父容器，无法多次添加，展示失败");
            return;
        }

        // MATCH_PARENT on both axes makes the holder fill the banner container.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.getBannerContainer().addView(mContainer, layoutParams);
        // show is called only after the holder is attached, so the ad has a place in the view
        // tree.
        mSplashAd.show();
    }

    @Override
    public void destroy() {
        // The base class is destroyed first, then the SplashAd if a load ever created it.
        super.destroy();

        if (mSplashAd != null) {
            mSplashAd.destroy();
        }
        // Once this is null, doShow on this instance fails at the getParent() call until
        // loadAfterInit makes a new holder.
        mContainer = null;
    }
}
