/*
 * Drives the loading animation and the network-error panel for playback from player callbacks.
 * onInitViews chooses the bottom Lottie view, sets it to loop forever with restart, sets the error
 * panel from connectivity and arms a 10-second timeout that hides loading. onBind wires the retry
 * button and registers the callback; its preparing, buffering and playing events call
 * updateLoadingVisibility, hideLoading and the timeout logic. onUnbind clears all handler messages
 * and unregisters the callback. The handler, loadingView and errorContainer are shared by all
 * these paths, so onInitViews must run before binding.
 */
package com.kwad.sdk.live.ec.playback.control;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ksad.download.utils.NetworkUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.kwad.sdk.R;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayCallback;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayCallbackAdapter;
import com.kwad.sdk.core.log.KsLogger;
import com.kwad.sdk.live.ec.LivePresenter;
import com.kwad.sdk.utils.SafeRunnable;
import com.kwad.sdk.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class PlaybackLoadingPresenter extends LivePresenter {
  private LottieAnimationView loadingView;
  private ViewGroup errorContainer;
  private TextView retryButton;
  private Handler handler;

  /**
   * Hides the loading view once the 10-second timeout fires, so the spinner stops even if no
   * playing event arrives. It is wrapped in SafeRunnable before posting.
   */
  private Runnable hideLoadingTask = new Runnable() {
    @Override
    public void run() {
      hideLoading();
    }
  };

  private Runnable timeoutTask = new SafeRunnable(hideLoadingTask);
  private VideoPlayCallback videoListener = new VideoPlayCallbackAdapter() {
    @Override
    public void onVideoPreparing() {
      super.onVideoPreparing();
      KsLogger.info("EcLivePlaybackLoadingNewUiPresenter", "onVideoPreparing");
      checkNetworkAndShow();
    }

    @Override
    public void onVideoPlayStart() {
      super.onVideoPlayStart();
      KsLogger.info("EcLivePlaybackLoadingNewUiPresenter", "onVideoPlayStart");
      // Play start cancels the pending timeout. The spinner itself is left to the buffering and
      // playing events.
      handler.removeCallbacks(timeoutTask);
      errorContainer.setVisibility(View.GONE);
    }

    @Override
    public void onVideoPlayBufferingPaused() {
      super.onVideoPlayBufferingPaused();
      KsLogger.info("EcLivePlaybackLoadingNewUiPresenter", "onVideoPlayBufferingPaused");
      updateLoadingVisibility();
    }

    @Override
    public void onVideoPlayBufferingPlaying() {
      super.onVideoPlayBufferingPlaying();
      KsLogger.info("EcLivePlaybackLoadingNewUiPresenter", "onVideoPlayBufferingPlaying");
      updateLoadingVisibility();
    }

    @Override
    public void onVideoPlayCompleted() {
      super.onVideoPlayCompleted();
      hideLoading();
      KsLogger.info("EcLivePlaybackLoadingNewUiPresenter", "onVideoPlayCompleted");
    }

    @Override
    public void onVideoPlaying() {
      super.onVideoPlaying();
      handler.removeCallbacks(timeoutTask);
      KsLogger.info("EcLivePlaybackLoadingNewUiPresenter", "onVideoPlaying");
      hideLoading();
      errorContainer.setVisibility(View.GONE);
    }

    // Hides the spinner and shows a network-error toast. The error panel is shown only by
    // updateLoadingVisibility when offline, not here.
    @Override
    public void onVideoPlayError(int what, int extra) {
      hideLoading();
      ToastUtils.showToast(getContext(), "网络错误");
    }
  };

  /**
   * Offline, this stops the spinner and shows the error panel. Online, it returns early if the
   * spinner is already visible and animating, so the animation is not restarted; otherwise it
   * shows the spinner, starts it if stopped, and hides the error panel.
   */
  private void updateLoadingVisibility() {
    if (!NetworkUtils.isNetworkConnected(getContext())) {
      hideLoading();
      errorContainer.setVisibility(View.VISIBLE);
      return;
    }
    if (loadingView.getVisibility() == View.VISIBLE && loadingView.isAnimating()) {
      return;
    }
    loadingView.setVisibility(View.VISIBLE);

    if (!loadingView.isAnimating()) {
      loadingView.playAnimation();
    }
    errorContainer.setVisibility(View.GONE);
  }

  /**
   * The null check lets this run from a callback or timeout that fires before onInitViews has
   * assigned loadingView.
   */
  private void hideLoading() {
    if (loadingView == null) {
      return;
    }

    if (loadingView.isAnimating()) {
      loadingView.cancelAnimation();
    }
    loadingView.setVisibility(View.GONE);
  }

  private void showNetworkError() {
    loadingView.cancelAnimation();
    loadingView.setVisibility(View.GONE);

    ToastUtils.showToast(getContext(), "网络错误");
  }

  /**
   * Removing the timeout before reposting keeps one pending task at most, so each preparing event
   * restarts the 10-second window.
   */
  private void checkNetworkAndShow() {
    boolean isNetworkConnected = NetworkUtils.isNetworkConnected(getContext());
    if (isNetworkConnected) {
      updateLoadingVisibility();
    } else {
      hideLoading();
    }
    handler.removeCallbacks(timeoutTask);
    handler.postDelayed(timeoutTask, 10000);
  }

  @Override
  protected void onBind() {
    super.onBind();
    KsLogger.info("EcLivePlaybackLoadingNewUiPresenter", "onBind");
    retryButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        boolean isNetworkConnected = NetworkUtils.isNetworkConnected(getContext());
        if (!isNetworkConnected) {
          ToastUtils.showToast(getContext(), "网络错误");
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
          return;
        }

        // Retry starts playback only when the player is not already playing. The resulting
        // callbacks then update the loading and error views.
        if (!mCallerContext.mPlayer.isPlaying()) {
          mCallerContext.mPlayer.play();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    mCallerContext.mPlayer.addVideoPlayCallback(videoListener);
  }

  @Override
  protected void onUnbind() {
    super.onUnbind();
    if (handler != null) {
      // Passing null removes every pending callback and message, including the timeout, so nothing
      // touches the views after unbinding.
      handler.removeCallbacksAndMessages(null);
    }
    if (mCallerContext.mPlayer != null) {
      mCallerContext.mPlayer.removeVideoPlayCallback(videoListener);
    }
  }

  @Override
  protected void onInitViews() {
    super.onInitViews();
    handler = new Handler();
    errorContainer = findViewById(R.id.ksad_error_container);
    retryButton = findViewById(R.id.ksad_retry_btn);
    LottieAnimationView centerLoadingView = findViewById(R.id.ksad_center_loading_animation_view);
    LottieAnimationView bottomLoadingView = findViewById(R.id.ksad_bottom_loading_animation_view);

    // 两种加载动画
    int animationResId = R.raw.ksad_detail_loading_amin_bottom; // 默认使用底部回放样式
    
    // 默认使用底部回放样式，隐藏中间样式
    centerLoadingView.setVisibility(View.GONE);
    bottomLoadingView.setVisibility(View.VISIBLE);
    loadingView = bottomLoadingView;

    loadingView.setRepeatMode(ValueAnimator.RESTART); // 动画重复播放模式，这里设置为重新开始播放
    loadingView.setRepeatCount(ValueAnimator.INFINITE); // 动画重复播放次数-1,表示无限
    loadingView.setAnimation(animationResId);

    loadingView.setRepeatMode(ValueAnimator.RESTART); // 动画重复播放模式，这里设置为重新开始播放
    loadingView.setRepeatCount(ValueAnimator.INFINITE); // 动画重复播放次数-1,表示无限

    // At init the error toast appears only when offline and not already playing.
    // checkNetworkAndShow runs in both cases and arms the timeout.
    if (!NetworkUtils.isNetworkConnected(getContext()) && !mCallerContext.mPlayer.isPlaying()) {
      showNetworkError();
    } else {
      errorContainer.setVisibility(View.GONE);
    }
    checkNetworkAndShow();
  }
}
