// Stand-in for the closed Kuaishou content SDK (not served): a request's result callback.
package com.kwad.sdk.core.network;

public interface ResultCallback<R, D> {
    void onError(R request, int errorCode, String errorMsg);

    void onSuccess(R request, D data);
}
