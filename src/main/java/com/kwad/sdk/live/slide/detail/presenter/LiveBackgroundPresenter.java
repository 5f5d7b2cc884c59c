/*
 * Shows a blurred cover and a loading animation while a live stream starts, switches to the
 * playing backdrop when the player reports buffering start, and reports visibility and watch time.
 * onBind wires listeners into the caller context and the player controller and loads the cover,
 * and onUnbind removes them and clears the flags. Two TimeCounters share the work: pageTimer
 * follows the visibility observer, while playTimer follows player buffering and is cleared on
 * scene reset. playStartTime is captured on stream reset or page hide and reported on page hide,
 * with a direction taken from the pager. Views found in initViews are used unguarded by onBind and
 * the image callback.
 */
package com.kwad.sdk.live.slide.detail.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ksad.download.utils.NetworkUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.kuaishou.live.audience.player.KSLivePlayerController;
import com.kwad.sdk.R;
import com.kwad.sdk.contentalliance.detail.BaseDetailPresenter;
import com.kwad.sdk.contentalliance.kwai.PageLifecycleAdapter;
import com.kwad.sdk.contentalliance.kwai.PageLifecycleListener;
import com.kwad.sdk.core.log.KsLogger;
import com.kwad.sdk.core.visible.VisibilityListener;
import com.kwad.sdk.core.visible.VisibilityObserver;
import com.kwad.sdk.core.imageloader.ImageLoaderProxy;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.imageloader.core.decode.DecodedResult;
import com.kwad.sdk.core.imageloader.core.listener.SimpleImageLoadingListener;
import com.kwad.sdk.core.report.ReportTracker;
import com.kwad.sdk.core.report.playback.PlaybackReporter;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.ResponseDataHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.live.mode.LiveModeUtils;
import com.kwad.sdk.live.slide.detail.kwai.LiveKwaiPresenterFactory;
import com.kwad.sdk.utils.HandlerUtils;
import com.kwad.sdk.utils.TimeCounter;
import com.kwad.sdk.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import unnamed.AudiencePlayer;
import unnamed.LiveStateListener;
import unnamed.RaceConfig;

public class LiveBackgroundPresenter extends BaseDetailPresenter {
    private ImageView backgroundView;
    private ImageView playBackgroundView;
    private LottieAnimationView loadingView;
    private ImageView closeButton;
    private AdTemplate adTemplate;
    private VisibilityObserver visibleHelper;
    private AudiencePlayer playerController;
    /**
     * Set true only by the buffering-start callback and cleared by onUnbind and onReset. It gates
     * showBackground, the non-Wi-Fi toast and the stream-reset time capture.
     */
    private boolean videoRendered;
    private KSLivePlayerController.OnBufferListener renderListener;
    /**
     * The pending 150 ms hide posted at buffering end; cancelDelayedHide removes it from the
     * handler and nulls it.
     */
    private Runnable delayedHideTask;
    /**
     * Makes reportVisible fire once until resetPlayState clears the flag on bind, on page hide or
     * on unbind.
     */
    private boolean visibleReported = false;
    private TimeCounter pageTimer;
    private TimeCounter playTimer;
    /**
     * Once true, onPageHide keeps the time captured at stream reset instead of reading playTimer
     * again.
     */
    private boolean playStarted;
    private long playStartTime = 0L;
    /**
     * On stream reset it snapshots playTimer only if video had rendered, and it always drops
     * keep-screen-on.
     */
    private LiveStateListener pageLifecycleListener = new LiveStateListener() {
        @Override
        public void onUpdate(RaceConfig config, boolean status) {
        }

        @Override
        public void onReset() {
            if (LiveBackgroundPresenter.this.videoRendered) {
                LiveBackgroundPresenter.this.playStartTime = LiveBackgroundPresenter.this.playTimer.getElapsedTime();
                LiveBackgroundPresenter.this.playStarted = true;
            }
            LiveBackgroundPresenter.this.playBackgroundView.setKeepScreenOn(false);
        }
    };
    /**
     * Only scene reset acts; it clears playTimer so the next buffering start begins a fresh count.
     */
    private LiveKwaiPresenterFactory.SceneListener sceneListener = new LiveKwaiPresenterFactory.SceneListener() {
        @Override
        public void onSceneShow() {
        }

        @Override
        public void onSceneStop() {
        }

        @Override
        public void onSceneHide() {
        }

        @Override
        public void onSceneReset() {
            LiveBackgroundPresenter.this.playTimer.reset();
        }

        @Override
        public void onSceneStart() {
        }
    };
    /**
     * Page show subscribes the visibility callback and page hide unsubscribes it, then reports
     * play time and resets state. Both do nothing when no observer was taken from homeHolder.
     */
    private PageLifecycleListener pageVisibilityListener = new PageLifecycleAdapter() {
        @Override
        public void onPageShow() {
            super.onPageShow();
            if (LiveBackgroundPresenter.this.visibleHelper == null) {
                KsLogger.debug("LiveBackground", "mVisibleHelper is null");
                return;
            }
            LiveBackgroundPresenter.this.visibleHelper.register(LiveBackgroundPresenter.this.visibilityCallback);
        }

        @Override
        public void onPageHide() {
            super.onPageHide();
            if (LiveBackgroundPresenter.this.visibleHelper == null) {
                KsLogger.debug("LiveBackground", "mVisibleHelper is null");
                return;
            }
            LiveBackgroundPresenter.this.visibleHelper.unregister(LiveBackgroundPresenter.this.visibilityCallback);
            // Example: a stream reset earlier captured 1200 and set playStarted, so 1200 is
            // reported. Without it, the current playTimer elapsed time is read here.
            if (!LiveBackgroundPresenter.this.playStarted) {
                LiveBackgroundPresenter.this.playStartTime = LiveBackgroundPresenter.this.playTimer.getElapsedTime();
            }
            LiveBackgroundPresenter.this.reportPlayTime(LiveBackgroundPresenter.this.playStartTime);
            LiveBackgroundPresenter.this.resetPlayState();
        }
    };
    /**
     * Every onShow reports show and page visible with the page index, unlike reportVisible, which
     * fires once per cycle. pageTimer is started if idle and otherwise stopped.
     */
    private VisibilityListener visibilityCallback = new VisibilityListener() {
        @Override
        public void onHide() {
            LiveBackgroundPresenter.this.pageTimer.reset();
        }

        @Override
        public void onShow() {
            if (!LiveBackgroundPresenter.this.pageTimer.isRunning()) {
                LiveBackgroundPresenter.this.pageTimer.start();
            } else {
                LiveBackgroundPresenter.this.pageTimer.stop();
            }
            ReportTracker.reportShow(LiveBackgroundPresenter.this.adTemplate);
            KsLogger.info("LiveVisibility", "visible1001");
            PlaybackReporter.reportPageVisible(LiveBackgroundPresenter.this.adTemplate, LiveBackgroundPresenter.this.callerContext.pageIndex);
        }
    };

    /**
     * Falls back from the live cover to the ad image URL to the default cover. TextUtils.isEmpty
     * treats both null and "" as missing.
     */
    private String getCoverUrl(AdTemplate template) {
        String liveCoverUrl = LiveModeUtils.getLiveCoverUrl(template);
        if (!TextUtils.isEmpty(liveCoverUrl)) {
            return liveCoverUrl;
        }
        String imageUrl = ResponseDataHelper.getImageUrl(AdInfoHelper.getAdInfo(template));
        if (!TextUtils.isEmpty(imageUrl)) {
            return imageUrl;
        }
        return LiveModeUtils.getDefaultCoverUrl(template);
    }

    /**
     * Skipped once the close button has marked the page closed, since that path reports its own
     * time. The direction code is 1 when the pager moved forward, 2 when it moved back and 5 when
     * the index is unchanged; for example, previous 3 and current 4 give 1.
     */
    private void reportPlayTime(long j) {
        if (!this.callerContext.pageClosed) {
            int preItem = this.callerContext.viewPager.getPreItem();
            int currentItem = this.callerContext.viewPager.getCurrentItem();
            int i = 5;
            if (currentItem > preItem) {
                i = 1;
            } else if (currentItem < preItem) {
                i = 2;
            }
            Map<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("playTime", j + "");
            PlaybackReporter.reportPlayTime(this.adTemplate, hashMap, i);
        }
    }

    private void showBackground() {
        // A no-op after first render, so a cover that finishes loading after playback starts does
        // not bring the background back.
        if (!this.videoRendered) {
            if (this.backgroundView != null) {
                this.backgroundView.setVisibility(View.VISIBLE);
            }
            this.closeButton.setVisibility(View.GONE);
            showLoading();
        }
    }

    private void hideBackgroundAndLoading() {
        // The data-usage toast appears only before the first render and off Wi-Fi; the hiding
        // below runs in every case.
        if (!this.videoRendered && !NetworkUtils.isWifiConnected(getContext())) {
            ToastUtils.show(getContext(), "当前为非Wi-Fi环境，请注意流量消耗");
        }
        if (this.backgroundView != null) {
            this.backgroundView.setVisibility(View.GONE);
        }
        this.closeButton.setVisibility(View.GONE);
        hideLoading();
    }

    private void showLoading() {
        // Without any network connection, only a toast is shown and the animation is not started.
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            ToastUtils.show(getContext(), "网络不给力");
        } else if (this.loadingView != null) {
            if (!this.loadingView.isAnimating()) {
                this.loadingView.playAnimation();
            }
            this.loadingView.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (this.loadingView != null) {
            if (this.loadingView.isAnimating()) {
                this.loadingView.cancelAnimation();
            }
            this.loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the pending hide so that a task posted earlier cannot run after a direct hide or an
     * unbind.
     */
    private void cancelDelayedHide() {
        if (this.delayedHideTask != null) {
            HandlerUtils.remove(this.delayedHideTask);
            this.delayedHideTask = null;
        }
    }

    /**
     * Leaves videoRendered and playStarted alone; those are cleared in onUnbind and onReset.
     */
    private void resetPlayState() {
        this.visibleReported = false;
        this.playStartTime = 0;
    }

    private void reportVisible() {
        if (!this.visibleReported) {
            this.visibleReported = true;
            ReportTracker.reportVisible(this.adTemplate);
        }
    }

    private void finishActivity() {
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.finish();
        }

    }

    @Override
    protected void onBind() {
        super.onBind();
        this.adTemplate = this.callerContext.adTemplate;
        this.resetPlayState();
        // Registered so page show and hide drive the visibility subscription and the play-time
        // report; onUnbind removes it.
        this.callerContext.lifecycleListeners.add(this.pageVisibilityListener);
        // New timers on each bind, so nothing carries over from a previous item.
        this.playTimer = new TimeCounter();
        this.pageTimer = new TimeCounter();
        if (this.callerContext.homeHolder != null) {
            this.visibleHelper = this.callerContext.homeHolder.visibilityObserver;
        }

        // With no player controller, neither listener is attached and playerController stays at
        // its previous value.
        if (this.callerContext.playerController != null) {
            this.callerContext.playerController.addStateListener(this.pageLifecycleListener);
            this.callerContext.playerController.addSceneListener(this.sceneListener);
            AudiencePlayer playerController = this.callerContext.playerController.getAudiencePlayer();
            this.playerController = playerController;
        }

        // The buffer listener is the only place videoRendered becomes true, so without a player
        // the cover and loading stay up.
        if (this.playerController != null && this.playerController.getPlayer() != null) {
            this.renderListener = new KSLivePlayerController.OnBufferListener() {
                @Override
                public void onBufferingStart() {
                    KsLogger.info("LiveBackground", "onVideoRenderStart");
                    // Cancels any pending delayed hide before hiding directly, then shows the
                    // playing backdrop and keeps the screen on.
                    LiveBackgroundPresenter.this.cancelDelayedHide();
                    LiveBackgroundPresenter.this.hideBackgroundAndLoading();
                    LiveBackgroundPresenter.this.playBackgroundView.setVisibility(View.VISIBLE);
                    LiveBackgroundPresenter.this.playBackgroundView.setKeepScreenOn(true);
                    LiveBackgroundPresenter.this.videoRendered = true;
                    // Starts playTimer if idle and otherwise stops it, then reports visible at
                    // most once.
                    if (!LiveBackgroundPresenter.this.playTimer.isRunning()) {
                        LiveBackgroundPresenter.this.playTimer.start();
                    } else {
                        LiveBackgroundPresenter.this.playTimer.stop();
                    }
                    LiveBackgroundPresenter.this.reportVisible();
                }

                @Override
                public void onBufferingEnd() {
                    KsLogger.info("LiveBackground", "onAudioRenderStart");
                    // Buffering end does not hide at once; it posts the hide 150 ms later.
                    LiveBackgroundPresenter.this.delayedHideTask = new Runnable() {
                        @Override
                        public void run() {
                            LiveBackgroundPresenter.this.hideBackgroundAndLoading();
                        }
                    };
                    HandlerUtils.postDelayed(LiveBackgroundPresenter.this.delayedHideTask, null, 150L);
                }
            };
            this.playerController.getPlayer().setOnBufferListener(this.renderListener);
        }

        // The callback calls showBackground even when decoding failed, so the loading state still
        // appears without a cover.
        ImageLoaderProxy.INSTANCE.load(this.backgroundView.getContext(), this.getCoverUrl(this.adTemplate), KSImageLoader.IMGOPTION_NORMAL,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, DecodedResult decodedResult) {
                        super.onLoadingComplete(imageUri, view, decodedResult);
                        if (decodedResult != null && decodedResult.mBitmap != null) {
                            Bitmap bitmap = decodedResult.mBitmap;
                            // Example: a 1080x1920 cover is scaled to 108x192. Any side under 10
                            // pixels divides to 0, which sends the code to the copy branch.
                            int width = bitmap.getWidth() / 10;
                            int height = bitmap.getHeight() / 10;
                            // shrink before blurring; fall back to a mutable copy when too small to scale
                            if (width != 0 && height != 0) {
                                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
                            } else {
                                bitmap = decodedResult.mBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            }

                            // The same small bitmap is blurred twice with radius 5, once for each
                            // view.
                            LiveBackgroundPresenter.this.backgroundView.setImageBitmap(KSImageLoader.blur(LiveBackgroundPresenter.this.getContext(), bitmap, 5));
                            LiveBackgroundPresenter.this.playBackgroundView.setImageBitmap(KSImageLoader.blur(LiveBackgroundPresenter.this.getContext(), bitmap, 5));
                        }

                        LiveBackgroundPresenter.this.showBackground();
                    }
                });
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        // Undoes onBind: it stops the animation and detaches the state, scene, lifecycle and
        // buffer listeners.
        this.hideLoading();
        if (this.callerContext.playerController != null) {
            this.callerContext.playerController.removeStateListener(this.pageLifecycleListener);
            this.callerContext.playerController.removeSceneListener(this.sceneListener);
        }

        this.callerContext.lifecycleListeners.remove(this.pageVisibilityListener);
        if (this.playerController != null && this.playerController.getPlayer() != null) {
            this.playerController.getPlayer().removeOnBufferListener(this.renderListener);
        }

        // Clears the flags, keep-screen-on and the pending hide, so a rebind starts from the cover
        // state.
        this.videoRendered = false;
        this.playStarted = false;
        this.playBackgroundView.setKeepScreenOn(false);
        this.resetPlayState();
        this.cancelDelayedHide();
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.backgroundView = (ImageView) this.findViewById(R.id.ksad_bg_view);
        this.playBackgroundView = (ImageView) this.findViewById(R.id.ksad_play_bg_view);
        this.loadingView = (LottieAnimationView) this.findViewById(R.id.ksad_live_loading);
        this.loadingView.setAnimation(R.raw.ksad_detail_loading_amin_new);
        this.loadingView.setRepeatMode(1);
        // A repeat count of -1 loops the animation with no end until hideLoading cancels it.
        this.loadingView.setRepeatCount(-1);
        this.closeButton = (ImageView) this.findViewById(R.id.ksad_live_loading_page_close_btn);
        // This close button on the loading page only finishes the activity and reports no play
        // time.
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveBackgroundPresenter.this.finishActivity();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected void onReset() {
        // Clears only the render flags; timers and listeners are left as they are.
        super.onReset();
        this.videoRendered = false;
        this.playStarted = false;
    }
}
