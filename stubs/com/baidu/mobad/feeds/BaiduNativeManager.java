// Stand-in for the Baidu Mobads SDK (not served): loads one placeholder native ad for a positive placement id.
package com.baidu.mobad.feeds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mobads.BaiduPlaceholderAd;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placeId;

    public BaiduNativeManager(Context context, String placeId) {
        this.placeId = placeId;
    }

    /**
     * requestParameters is ignored in this stub, whereas the SDK sends them with the request.
     */
    public void loadFeedAd(RequestParameters requestParameters, NativeLoadListener listener) {
        handler.post(() -> load(placeId, listener));
    }

    static void load(String placeId, NativeLoadListener listener) {
        if (!BaiduPlaceholderAd.hasAd(placeId)) {
            listener.onLoadFail("-1", "no ad for placement " + placeId);
            return;
        }
        listener.onNativeLoad(Collections.singletonList(new NativeResponse(placeId)));
    }

    public interface NativeLoadListener {

        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(NativeErrorCode errorCode);

        void onLoadFail(String errorCode, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
