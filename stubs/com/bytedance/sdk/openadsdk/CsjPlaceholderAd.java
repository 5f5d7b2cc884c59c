// Stand-in for the Pangle (CSJ) ad SDK (not served): the plain placeholder every stand-in ad form loads and shows.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

class CsjPlaceholderAd {

    static final long PLAY_MILLIS = 5000;
    static final int ERROR_NO_AD = 20001;

    static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * A code id is served when it is a positive number; anything else has no ad.
     */
    static boolean hasAd(String codeId) {
        try {
            return Long.parseLong(codeId) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    static TextView createView(Context context, String title) {
        TextView view = new TextView(context);
        view.setText(title);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x6A, 0x1B, 0x9A));
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Covers the activity's content with the ad and a close button in the top corner; a tap on the ad runs
     * onClick, the close button removes both and runs onClose. Returns false when the activity has no content.
     */
    static boolean showOverlay(Activity activity, String title, Runnable onClick, Runnable onClose) {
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
