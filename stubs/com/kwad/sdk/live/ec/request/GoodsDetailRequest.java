// Stand-in for the closed Kuaishou content SDK (not served): the goods-detail request of a live room; no server is asked, the callback hears an error.
package com.kwad.sdk.live.ec.request;

import com.kwad.sdk.core.network.NetworkRequest;
import com.kwad.sdk.core.network.ResultCallback;
import com.kwad.sdk.live.ec.model.LiveGoodsResultData;

public class GoodsDetailRequest extends NetworkRequest {
    private final String liveStreamId;
    private final String extData;
    private final String promoteId;
    private final String comment;
    private String itemId;

    public GoodsDetailRequest(String liveStreamId, String extData, String promoteId, String comment) {
        this.liveStreamId = liveStreamId;
        this.extData = extData;
        this.promoteId = promoteId;
        this.comment = comment;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    protected void onPrepareRequest() {
    }

    @Override
    protected void onRequestEnd() {
    }

    public void request(ResultCallback<NetworkRequest, LiveGoodsResultData> callback) {
        callback.onError(this, -1, "goods detail is not served");
    }
}
