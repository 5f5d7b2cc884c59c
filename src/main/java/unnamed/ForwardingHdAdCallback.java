/*
 * Decorator that passes each of the four HdAdCallback events unchanged to a wrapped callback. The
 * delegate is fixed at construction and may be null, in which case every method does nothing, so
 * callers need no null checks of their own.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdData;

public class ForwardingHdAdCallback implements HdAdCallback {
    private final HdAdCallback delegate;

    public ForwardingHdAdCallback(HdAdCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(HdAdData hdAdData) {
        if (delegate != null) {
            delegate.onSuccess(hdAdData);
        }
    }

    @Override
    public void onFail(String error) {
        if (delegate != null) {
            delegate.onFail(error);
        }
    }

    @Override
    public void onStart() {
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    public void onFinish() {
        if (delegate != null) {
            delegate.onFinish();
        }
    }
}
