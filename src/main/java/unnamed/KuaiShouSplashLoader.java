package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.ref.WeakReference;

/**
 * Loads a Kuaishou splash ad as a Fragment and swaps it into the banner container of an
 * AppCompatActivity.
 */
public class KuaiShouSplashLoader extends KuaishouBaseLoader {

    private KsSplashScreenAd splashAd;

    private Fragment fragment;
    /**
     * Held weakly so the loader does not keep the shown activity alive after it finishes.
     */
    private WeakReference<Activity> activityRef;

    public KuaiShouSplashLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String positionName) {
        super(context, adSource, positionConfigItem, adListener, params, positionName);
    }

    @Override
    protected void loadAfterInit() {
        KsAdSDK.getLoadManager().loadSplashScreenAd(createScene(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, "KuaiShouLoader onError, code: " + code + ", message: " + message);
                loadNext();
                loadFailStat(code + "-" + message);
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                LogUtils.logi(AD_LOG_TAG, "onSplashScreenAdLoad ksSplashScreenAd : " + ksSplashScreenAd);

                // A success callback carrying a null ad is treated as a failure and passes control
                // to the next source.
                if (ksSplashScreenAd == null) {
                    loadNext();
                    loadFailStat("onSplashScreenAdLoad success but empty");
                    return;
                }

                // The fragment is created at load time, so its listener is wired before doShow.
                // Both a skip and a normal end report a close and remove the fragment.
                fragment = ksSplashScreenAd.getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils.logi(AD_LOG_TAG, "ksloader onAdClicked");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    // Show errors are logged, reported as a close and remove the fragment so the
                    // splash flow continues.
                    @Override
                    public void onAdShowError(int code, String extra) {
                        LogUtils.logi(AD_LOG_TAG, "ksloader onAdShowError code=" + code + ",extra=" + extra);
                        if (KuaiShouSplashLoader.this.adListener != null) {
                            adListener.onAdClosed();
                        }

                        removeSplashFragment();
                    }

                    @Override
                    public void onAdShowEnd() {
                        LogUtils.logi(AD_LOG_TAG, "ksloader onAdShowEnd");
                        if (KuaiShouSplashLoader.this.adListener != null) {
                            adListener.onAdClosed();
                        }

                        removeSplashFragment();
                    }

                    @Override
                    public void onAdShowStart() {
                        LogUtils.logi(AD_LOG_TAG, "ksloader onAdShowStart");
                        if (KuaiShouSplashLoader.this.adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onSkippedAd() {
                        LogUtils.logi(AD_LOG_TAG, "ksloader onSkippedAd");
                        if (KuaiShouSplashLoader.this.adListener != null) {
                            adListener.onAdClosed();
                        }

                        removeSplashFragment();
                    }
                });

                splashAd = ksSplashScreenAd;
                if (splashAd.getECPM() > 0) {
                    setCurADSourceEcpmPrice(splashAd.getECPM() / 100.0);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // Only the reference is dropped; a fragment already in an activity stays there. Later
        // doShow and removeSplashFragment calls then do nothing.
        fragment = null;
    }

    @Override
    protected void doShow(Activity activity) {
        if (fragment == null || activity == null || activity.isDestroyed()) {
            return;
        }
        this.activityRef = new WeakReference<>(activity);
        // Only AppCompatActivity is handled because the support fragment manager is required;
        // other activities show nothing. replace() targets the container by its view id.
        // commitAllowingStateLoss avoids the exception a plain commit throws once the activity has
        // saved its state.
        if (activity instanceof AppCompatActivity) {

            // The bid reverses the load-time division, e.g. an eCPM of 950 stored as 9.5 is bid as
            // 950.
            if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0 && splashAd != null) {
                splashAd.setBidEcpm((int) (curADSourceEcpmPrice * 100));
            }

            ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction()
                    .replace(params.getBannerContainer().getId(), fragment)
                    .commitAllowingStateLoss();
        }
    }

    private void removeSplashFragment() {
        // Does nothing if doShow never ran, the activity was collected or destroyed, or destroy()
        // already cleared the fragment.
        if (fragment != null && activityRef != null && activityRef.get() != null) {
            Activity activity = activityRef.get();
            if (activity instanceof AppCompatActivity && !activity.isDestroyed()) {
                ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
