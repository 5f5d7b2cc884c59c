// Stand-in for the Tencent Klevin ad SDK (not served): loads a plain placeholder ad for any positive pos_id and shows it over the activity; APK downloads are remembered by file name, installing does nothing.
package com.tencent.klevin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.klevin.base.callback.KleinResponseCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad types: 1 splash, 2 reward video, 3 interstitial. Load answers onSuccess(1) on the main thread, or
 * onFail(ERROR_NO_AD) when the request body has no positive pos_id. Show adds a solid view with the ad's
 * title over the activity's content and sends event 3000 (shown); a tap sends 3004 (clicked). A splash ends
 * by itself after SPLASH_MILLIS: its view is removed and event 3002 (show finished) is sent. A reward video
 * or interstitial gets a close button in the top corner that removes it and sends 3003 (closed).
 */
public class KleinManager {

    public static final int ERROR_NO_AD = 4001;
    public static final int ERROR_NOT_LOADED = 4002;
    public static final int EVENT_SHOW = 3000;
    public static final int EVENT_CLICK = 3004;
    public static final int EVENT_SHOW_FINISH = 3002;
    public static final int EVENT_CLOSE = 3003;
    public static final long SPLASH_MILLIS = 5000;

    private static final KleinManager INSTANCE = new KleinManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** ad type -> title of the loaded ad */
    private final Map<Integer, String> loadedAds = new HashMap<>();

    public static KleinManager getInstance() {
        return INSTANCE;
    }

    public void prepareAD(Context context, String request, int timeoutMs, boolean autoShow, KleinResponseCallback callback) {
        load(1, request, callback);
    }

    public void loadEncourageAD(Context context, String request, KleinResponseCallback callback) {
        load(2, request, callback);
    }

    public void loadInterstitialAD(Context context, String request, KleinResponseCallback callback) {
        load(3, request, callback);
    }

    public void showAD(Activity activity, int adType, KleinResponseCallback callback) {
        mainHandler.post(() -> {
            String title;
            synchronized (loadedAds) {
                title = loadedAds.remove(adType);
            }
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (title == null || content == null) {
                callback.onFail(ERROR_NOT_LOADED);
                return;
            }
            TextView adView = new TextView(activity);
            adView.setText(title);
            adView.setTextColor(Color.WHITE);
            adView.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
            adView.setGravity(Gravity.CENTER);
            adView.setOnClickListener(v -> callback.onEvent(EVENT_CLICK));
            content.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            callback.onEvent(EVENT_SHOW);
            if (adType == 1) {
                mainHandler.postDelayed(() -> {
                    content.removeView(adView);
                    callback.onEvent(EVENT_SHOW_FINISH);
                }, SPLASH_MILLIS);
            } else {
                // reward video and interstitial stay until their close button is tapped
                TextView closeView = new TextView(activity);
                closeView.setText("X");
                closeView.setTextColor(Color.WHITE);
                closeView.setBackgroundColor(Color.DKGRAY);
                closeView.setGravity(Gravity.CENTER);
                int size = (int) (40 * activity.getResources().getDisplayMetrics().density);
                content.addView(closeView, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
                closeView.setOnClickListener(v -> {
                    content.removeView(adView);
                    content.removeView(closeView);
                    callback.onEvent(EVENT_CLOSE);
                });
            }
        });
    }

    private void load(int adType, String request, KleinResponseCallback callback) {
        long posId = 0;
        try {
            posId = new JSONObject(request).getJSONArray("placements").getJSONObject(0).optLong("pos_id");
        } catch (Exception ignore) {
        }
        final long id = posId;
        mainHandler.post(() -> {
            if (id <= 0) {
                callback.onFail(ERROR_NO_AD);
                return;
            }
            synchronized (loadedAds) {
                loadedAds.put(adType, "Klevin ad " + id);
            }
            callback.onSuccess(1);
        });
    }

    /** download file name -> DownloadManager id */
    private final Map<String, Long> downloadIds = new HashMap<>();

    public void setCurrentActivity(Activity activity) {
    }

    public void putDownloadMap(String fileName, long downloadId) {
        downloadIds.put(fileName, downloadId);
    }

    public long getDownloadId(String fileName) {
        Long id = downloadIds.get(fileName);
        return id != null ? id : -1L;
    }

    public void installAPK(String apkPath) {
    }
}
