// Stand-in for the GDT (Tencent) ad SDK (not served): the plain placeholder every stand-in ad form loads and shows.
package com.qq.e.comm.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class GdtPlaceholderAd {

    public static final long PLAY_MILLIS = 5000;
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private GdtPlaceholderAd() {
    }

    /**
     * Answers on the main thread, as the SDK does: onLoad when the position id is a positive number,
     * onNoAd with error 5004 otherwise.
     */
    public static void load(String posId, Runnable onLoad, java.util.function.Consumer<AdError> onNoAd) {
        HANDLER.post(() -> {
            long id = 0;
            try {
                id = Long.parseLong(posId);
            } catch (Exception ignore) {
            }
            if (id > 0) {
                onLoad.run();
            } else {
                onNoAd.accept(new AdError(5004, "no ad for position " + posId));
            }
        });
    }

    public static TextView createView(Context context, String posId) {
        TextView view = new TextView(context);
        view.setText("GDT ad " + posId);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Runs action once, when the view is first attached to a window.
     */
    public static void onAttached(View view, Runnable action) {
        if (view.isAttachedToWindow()) {
            HANDLER.post(action);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Covers the activity's content with the ad and a close button in the top corner; a tap on the ad runs
     * onClick, the close button removes both and runs onClose. Returns false when there is no activity content.
     */
    public static boolean showOverlay(Activity activity, String posId, Runnable onClick, Runnable onClose) {
        ViewGroup content = activity != null ? activity.findViewById(android.R.id.content) : null;
        if (content == null) {
            return false;
        }
        TextView adView = createView(activity, posId);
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
