package com.obraren.sceneadsdk.csjmediationcore.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.csjmediationcore.R;

import java.util.Random;

import unnamed.AdRenderFactory;
import unnamed.BannerAdRender;

/**
 * CSJ 聚合原生广告的插屏展示：按广告位样式渲染一个插屏样式，放进聚合 SDK 的原生广告 view 里居中显示。
 * 视频广告在样式的图片容器里加上媒体 view。展示时通知 onAdShowed，倒计时结束算视频播完（onVideoFinish），
 * 倒计时结束前关闭按钮不出现；点关闭通知 onAdClosed。误点率大于 0 时，按这个百分比把点关闭当作点广告。
 */
public class NativeCSJMInteractionView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final boolean isVideo;
    private final IAdListener adListener;
    private final BannerAdRender render;
    private int errorClickRate;
    private int totalCountdownTime;
    private boolean countdownFinished;

    private final Runnable countdownEnd = new Runnable() {
        @Override
        public void run() {
            countdownFinished = true;
            showCloseButton();
            if (isVideo && adListener != null) {
                adListener.onVideoFinish();
            }
        }
    };

    public NativeCSJMInteractionView(Context context, boolean isVideo, int adStyle, NativeAd<?> nativeAd, IAdListener adListener) {
        super(context);
        this.isVideo = isVideo;
        this.adListener = adListener;

        render = AdRenderFactory.createBannerRender(adStyle, context, this, nativeAd);
        if (isVideo && render.getAdContainer() != null) {
            TTMediaView mediaView = new TTMediaView(context);
            mediaView.setId(R.id.csj_mediation_video_view);
            render.getAdContainer().addView(mediaView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TTNativeAdView adView = new TTNativeAdView(context);
        adView.addView(render.getContainerView());
        addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        render.bindNativeAdData(nativeAd);
        View closeButton = render.getCloseButton();
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> onCloseClick());
        }
    }

    public void setErrorClickRate(int errorClickRate) {
        this.errorClickRate = errorClickRate;
    }

    public void setTotalCountdownTime(int totalCountdownTime) {
        this.totalCountdownTime = totalCountdownTime;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adListener != null) {
            adListener.onAdShowed();
        }
        if (totalCountdownTime > 0) {
            hideCloseButton();
            handler.postDelayed(countdownEnd, totalCountdownTime * 1000L);
        } else {
            countdownEnd.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(countdownEnd);
    }

    private void onCloseClick() {
        View clickTarget = render.getClickTarget();
        if (errorClickRate > 0 && clickTarget != null && new Random().nextInt(100) < errorClickRate) {
            // 只误点一次，下次点关闭就是关闭
            errorClickRate = 0;
            clickTarget.performClick();
            return;
        }
        if (!countdownFinished) {
            return;
        }
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    private void showCloseButton() {
        View closeButton = render.getCloseButton();
        if (closeButton != null) {
            closeButton.setVisibility(VISIBLE);
        }
    }

    private void hideCloseButton() {
        View closeButton = render.getCloseButton();
        if (closeButton != null) {
            closeButton.setVisibility(GONE);
        }
    }
}
