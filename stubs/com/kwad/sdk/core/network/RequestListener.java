// Stand-in for the closed Kuaishou content SDK (not served): a request's result listener.
package com.kwad.sdk.core.network;

public class RequestListener<R extends BaseRequest, D extends BaseResultData> {

    public void onError(R request, int errorCode, String errorMsg) {
    }

    public void onSuccess(R request, D data) {
    }
}
