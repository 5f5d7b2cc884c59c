// Stand-in for the closed Kuaishou content SDK (not served): a request's result listener that also hears the start.
package com.kwad.sdk.core.network;

public class RequestListenerAdapter<R extends BaseRequest, D extends BaseResultData> extends RequestListener<R, D> {

    public void onStartRequest(R request) {
    }
}
