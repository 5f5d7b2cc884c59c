/*
 * No-op HdAdCallback whose four methods have empty bodies, so it fits wherever a callback is
 * required but no event matters.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdData;

public class EmptyHdAdCallback implements HdAdCallback {

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(HdAdData hdAdData) {
    }

    @Override
    public void onFail(String error) {
    }

    @Override
    public void onFinish() {
    }

}
