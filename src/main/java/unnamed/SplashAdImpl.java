/*
 * Wraps a plan as a splash ad whose view is built lazily on the application context.
 */
package unnamed;

import android.view.View;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.splash.SplashView;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class SplashAdImpl implements AdBannerView {

    private AdPlanDto plan;
    private SplashView view;
    private AdBannerView.BannerListener listener;

    public SplashAdImpl(AdPlanDto plan) {
        this.plan = plan;
    }
    
    @Override
    public void setListener(BannerListener listener) {
        this.listener = listener;
    }
    
    @Override
    public View getView() {
        // The view is built once. The listener goes to it on that first call and is then cleared,
        // so setListener afterwards no longer reaches the view.
        if (view == null) {
            view = new SplashView(SceneAdSdk.getApplication());
            view.setData(plan);
            view.setSplashAdEventListener(listener);
            listener = null;
        }
        return view;
    }
    
}
