/*
 * Shows one splash ad inside a FrameLayout. The constructor inflates the default holder and wires
 * its skip button to the listener's onDismiss. setData stores the ad plan and its skip time.
 * Attaching to a window loads the banner image, binds click and show callbacks, and starts a
 * one-second countdown. Call setData and setSplashAdEventListener before the view is attached,
 * since onAttachedToWindow reads both; detaching cancels the pending tick.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

import unnamed.AdBannerView;
import unnamed.AdViewBinder;
import unnamed.FeedAdImpl;
import unnamed.AdDisplayOptions;

public class SplashView  extends FrameLayout {
    /**
     * Countdown length in seconds when the plan gives no positive skip time.
     */
    private static final int DEFAULT_SKIP_SECONDS  = 3;
    private ImageView imageView;
    private SplashViewHolder holder;
    private AdPlanDto  adPlan;
    private AdBannerView.BannerListener  listener;

    private int  countdown; // 当前倒计时
    private int  skipTime ; // 可以跳过的时间
    /**
     * Runs once a second on the view's message queue. A tick that drops below zero clamps to 0,
     * fires onReload and stops reposting. With a skip time of 5 the display shows 5s, then 4s down
     * to 0s over five seconds, and the sixth tick reloads. A negative skip time still counts down
     * from 3 but never reloads.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown --;
            if( countdown < 0 ){
                countdown = 0;
                if( skipTime >= 0 && listener != null )
                    listener.onReload();
            }
            else
                SplashView.this.postDelayed(this, 1000);

            updateCountdown();
        }
    };

    public SplashView(Context context) {
        this(context, null);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);

        holder = new DefaultSplashViewHolder(getContext());

        addView(holder.getRootView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        imageView =holder.getBannerView();

        View  skip = holder.getSkipView();
        if( skip != null) {
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onDismiss();
                    // Reports the click to the analytics SDK after the listener has been notified.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Without a plan or its material nothing is loaded or bound, yet the countdown below still
        // runs.
        if( adPlan != null && adPlan.getMaterialDto() != null) {
            if (imageView != null)
                ImageLoader.getInstance().displayImage(adPlan.getMaterialDto().getImage(), imageView, AdDisplayOptions.defaultOptions());


            // Click and show events from the binder are passed on to the splash listener, if one
            // is set.
            new FeedAdImpl(adPlan) .bindView(this, new AdViewBinder.AdViewCallback() {
                @Override
                public void onClick() {
                    if (listener != null)
                        listener.onClick();
                }

                @Override
                public void onShow() {
                    if (listener != null)
                        listener.onShow();
                }
            });
        }

        // 启动倒计时
        startCountdown();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Removing the pending tick stops the countdown, and its reload, once the view has left
        // the window.
        removeCallbacks(countdownRunnable);

        if( listener != null)
            listener.onShow();
    }

    private void updateCountdown(){
        if( holder != null)
            holder.setCountdown(countdown);
    }

    private void startCountdown(){
        // Clearing any pending tick first keeps a re-attach from running two countdowns at once.
        removeCallbacks(countdownRunnable);
        countdown = skipTime > 0 ? skipTime: DEFAULT_SKIP_SECONDS;

        postDelayed(countdownRunnable, 1000);
        // 更新倒计时信息
        updateCountdown();
    }


    public void setSplashAdEventListener(AdBannerView.BannerListener listener){
        this.listener = listener;
    }

    public void setData(AdPlanDto adPlan) {
        this.adPlan = adPlan;
        // The skip time is read only for a non-null plan; a null plan keeps the previous skip
        // time.
        if( this.adPlan != null )
            skipTime = this.adPlan.getSkipTime();
    }
}
