// Stand-in for the Baidu Mobads SDK (not served): a loaded native ad carrying a placeholder title and image.
package com.baidu.mobad.feeds;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Has a title and description "Baidu ad {placeId}" and one image (the app's placeholder asset), and nothing else:
 * no icon, no logo url, not a download.
 * A registered view sends onADExposed once it is on screen; handleClick sends onAdClick.
 */
public class NativeResponse {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placeId;
    private AdInteractionListener interactionListener;
    private boolean exposed;

    NativeResponse(String placeId) {
        this.placeId = placeId;
    }

    public String getTitle() {
        return "Baidu ad " + placeId;
    }

    public String getDesc() {
        return getTitle();
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return "file:///android_asset/ad_placeholder.png";
    }

    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    public String getBaiduLogoUrl() {
        return null;
    }

    public String getBrandName() {
        return null;
    }

    public boolean isDownloadApp() {
        return false;
    }

    public void registerViewForInteraction(View view, AdInteractionListener listener) {
        this.interactionListener = listener;
        if (view == null) {
            return;
        }
        if (view.isAttachedToWindow()) {
            handler.post(this::expose);
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    handler.post(NativeResponse.this::expose);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    /**
     * Empty in this stub, so nothing is recorded, unlike the SDK, which reports the impression.
     */
    public void recordImpression(View view) {
    }

    public void handleClick(View view) {
        if (interactionListener != null) {
            interactionListener.onAdClick();
        }
    }

    private void expose() {
        if (!exposed && interactionListener != null) {
            exposed = true;
            interactionListener.onADExposed();
        }
    }

    public interface AdInteractionListener {

        void onAdClick();

        void onADExposed();

        void onADExposureFailed(int reason);

        void onAdUnionClick();

        void onADStatusChanged();
    }
}
