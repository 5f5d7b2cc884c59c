// Stand-in for the Kuaishou ad SDK (not served): a splash ad given as a Fragment showing a plain placeholder; it ends by itself after 5 s.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class KsSplashScreenAd {

    private final long posId;
    private int bidEcpm;

    KsSplashScreenAd(long posId) {
        this.posId = posId;
    }

    public int getECPM() {
        return 0;
    }

    public void setBidEcpm(int bidEcpm) {
        this.bidEcpm = bidEcpm;
    }

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        SplashFragment fragment = new SplashFragment();
        fragment.posId = posId;
        fragment.listener = listener;
        return fragment;
    }

    public interface SplashScreenAdInteractionListener {

        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }

    public static class SplashFragment extends Fragment {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private long posId;
        private SplashScreenAdInteractionListener listener;
        private boolean started;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = KsPlaceholderAd.createView(inflater.getContext(), posId);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (started || listener == null) {
                return;
            }
            started = true;
            listener.onAdShowStart();
            handler.postDelayed(() -> {
                if (listener != null) {
                    listener.onAdShowEnd();
                }
            }, KsPlaceholderAd.PLAY_MILLIS);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            handler.removeCallbacksAndMessages(null);
        }
    }
}
