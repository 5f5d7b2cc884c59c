/*
 * Lifecycle of an interactive ad request: start, success with its data, failure message, finish.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdData;

public interface HdAdCallback {

    void onStart();

    void onSuccess(HdAdData hdAdData);

    void onFail(String message);

    void onFinish();

}
