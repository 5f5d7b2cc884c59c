// Stand-in for the closed Kuaishou content SDK (not served): a request's result callback; subclasses call super.onError.
package com.kwad.sdk.core.network;

public abstract class ResultCallback<R, D> {
    public void onError(R request, int errorCode, String errorMsg) {
    }

    public abstract void onSuccess(R request, D data);
}
