// Stand-in for the CSJ mediation (GroMore) SDK (not served): the plain placeholder every stand-in mediation ad form loads and shows.
package com.bytedance.msdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MsdkPlaceholderAd {

    public static final long PLAY_MILLIS = 5000;
    public static final int ERROR_NO_AD = 20001;

    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * An ad unit id is served when it is a positive number; anything else has no ad.
     */
    public static boolean hasAd(String adUnitId) {
        try {
            return Long.parseLong(adUnitId) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static AdError noAd(String adUnitId) {
        return new AdError(ERROR_NO_AD, "no ad for " + adUnitId);
    }

    public static TextView createView(Context context, String title) {
        TextView view = new TextView(context);
        view.setText(title);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x00, 0x69, 0x5C));
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Covers the activity's content with the ad and a close button in the top corner; a tap on the ad runs
     * onClick, the close button removes both and runs onClose. Returns false when the activity has no content.
     */
    public static boolean showOverlay(Activity activity, String title, Runnable onClick, Runnable onClose) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return false;
        }
        TextView adView = createView(activity, title);
        adView.setOnClickListener(v -> onClick.run());
        content.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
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
            onClose.run();
        });
        return true;
    }
}
