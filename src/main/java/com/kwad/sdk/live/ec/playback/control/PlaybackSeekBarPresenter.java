/*
 * Runs the playback seek bar and its time labels. onInitViews finds the views and sets a 0–10000
 * progress scale; onBind reads the ad's video duration, resets the bar and registers the seek
 * listener and player callback. Progress callbacks map the play position onto that scale, and a
 * finished drag converts the bar back to a time for player.seekTo. A 4-second delayed task hides
 * the controls after playing starts. The seeking flag, shared by the callbacks and the hide task,
 * blocks player-driven progress updates and auto-hide while true.
 */
package com.kwad.sdk.live.ec.playback.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.sdk.R;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayCallback;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayCallbackAdapter;
import com.kwad.sdk.core.report.live.PlaybackReporter;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.ResponseDataHelper;
import com.kwad.sdk.live.ec.LivePresenter;
import com.kwad.sdk.live.ec.player.PlaybackPlayer;
import com.kwad.sdk.live.ec.widget.EcLivePlaybackAnimSeekBar;
import com.kwad.sdk.utils.ClickUtils;
import com.kwad.sdk.utils.SafeRunnable;
import com.kwad.sdk.utils.TimeUtils;

public class PlaybackSeekBarPresenter extends LivePresenter {

  private TextView totalTimeText;
  private TextView currentTimeText;
  private ImageView playButton;
  private TextView progressText;
  private TextView durationText;
  private EcLivePlaybackAnimSeekBar seekBar;
  private PlaybackPlayer player;
  /**
   * Video length, first read from the ad info in onBind and then overwritten by every progress
   * callback with a non-zero total.
   */
  private long duration;

  /**
   * Set on pause and cleared on play start and playing. While true, the bar ignores player
   * progress and the hide task does nothing.
   */
  private boolean seeking = false;

  private Runnable hideControlsTask = new Runnable() {
    @Override
    public void run() {
      if (!seeking) {
        hideControls();
      }
    }
  };

  private Runnable hideControlsRunnable  = new SafeRunnable(hideControlsTask);

  /**
   * Lets onUnbind detach the listener and callback only after onBind has assigned player.
   */
  private boolean bound;

  private VideoPlayCallback videoListener = new VideoPlayCallbackAdapter() {
    @Override
    public void onVideoPrepared() {

      if (duration != 0) {
        totalTimeText.setText(TimeUtils.formatDuration(duration));
      }
    }

    @Override
    public void onVideoPlayProgress(long total, long current) {
      // A zero total is skipped so the progress division never divides by zero.
      if (total != 0) {
        duration = total;
        currentTimeText.setText(TimeUtils.formatDuration(current));
        // Maps onto the 0–10000 scale: current 30000 of total 120000 gives 30000*10000/120000 =
        // 2500, a quarter of the bar.
        int progress = (int) ((current * 1.0F) * 10000 / total);
        totalTimeText.setText(TimeUtils.formatDuration(total));
        if (!seeking) {
          if (seekBar.canUpdateProgress()) {
            seekBar.setProgress(progress);
          }
        }
      }
    }

    @Override
    public void onVideoPlayCompleted() {
      // Completion pins the bar to 10000 and the current label to the full duration, whatever the
      // last progress value was.
      seekBar.setProgress(10000);
      currentTimeText.setText(TimeUtils.formatDuration(duration));
    }

    @Override
    public void onVideoPlaying() {
      seeking = false;
      showSeekBar();
      scheduleHideControls();
    }

    @Override
    public void onVideoPlayStart() {
      seeking = false;
      showSeekBar();
    }

    @Override
    public void onVideoPlayPaused() {
      super.onVideoPlayPaused();
      seeking = true;
      // A visible control button is taken to mean playing, and only then are the controls shown on
      // pause.
      boolean isPlaying = (playButton.getVisibility() == View.VISIBLE);
      if (isPlaying) {
        showControls();
      }
    }
  };

  private EcLivePlaybackAnimSeekBar.PlaybackSeekListener seekListener = new EcLivePlaybackAnimSeekBar.PlaybackSeekListener() {
    @Override
    public void onProgressChanged(EcLivePlaybackAnimSeekBar seekBar, int progress, boolean fromUser) {
      if (fromUser) {
        updateProgressText();
      }
    }


    @Override
    public void onStartTrackingTouch(EcLivePlaybackAnimSeekBar seekBar) {
      updateProgressText();
    }

    @Override
    public void onStopTrackingTouch(EcLivePlaybackAnimSeekBar seekBar) {
      PlaybackReporter.reportSeek();
      seekToProgress();
    }
  };

  private void updateProgressText() {
    // Inverse of the progress mapping: duration 120000 at progress 2500 gives 120000*2500/10000 =
    // 30000.
    long progress = duration * seekBar.getProgress() / 10000;
    progressText.setText(TimeUtils.formatDuration(progress));
    durationText.setText(TimeUtils.formatDuration(duration));
  }

  private void resetSeekBar() {
    seekBar.setProgress(0);
    seekBar.setVisibility(View.GONE);
    hideControls();
  }


  private void showSeekBar() {
    if (seekBar.getVisibility() == View.VISIBLE) {
      return;
    }
    seekBar.setVisibility(View.VISIBLE);
  }

  private void seekToProgress() {
    // Runs only when a touch is released, so dragging updates the labels but seeks once. The long
    // multiply keeps duration * progress out of int range.
    long seekTime = duration * seekBar.getProgress() / 10000;
    player.seekTo( seekTime);
  }

  private void hideControls() {
    cancelHideControls();
    seekBar.setControlsShown(false);
  }

  private void showControls() {
    cancelHideControls();
    seekBar.setControlsShown(true);
  }

  /**
   * Each call cancels the earlier task first, so only the latest schedule fires, 4000 ms later.
   */
  private void scheduleHideControls() {
    cancelHideControls();
    seekBar.postDelayed(hideControlsRunnable, 4 * 1000);
  }

  private void cancelHideControls() {
    seekBar.removeCallbacks(hideControlsRunnable);
  }

  @Override
  protected void onBind() {
    super.onBind();
    duration = ResponseDataHelper.getVideoDuration(AdInfoHelper.getAdInfo(mCallerContext.mAdTemplate));
    totalTimeText.setText(TimeUtils.formatDuration(duration));
    bound = true;
    player = mCallerContext.mPlayer;
    resetSeekBar();
    seekBar.setOnSeekBarChangeListener(seekListener);
    player.addVideoPlayCallback(videoListener);
  }

  @Override
  protected void onUnbind() {
    super.onUnbind();
    // The pending hide task is removed even when onBind never ran, since seekBar comes from
    // onInitViews.
    seekBar.removeCallbacks(hideControlsRunnable);
    if (!bound) {
      return;
    }
    seekBar.setOnSeekBarChangeListener(null);
    seekBar.setVisibility(View.GONE);
    player.removeVideoPlayCallback(videoListener);
  }

  @Override
  protected void onInitViews() {
    super.onInitViews();
    playButton = findViewById(R.id.ksad_video_control_button);
    progressText = findViewById(R.id.ksad_video_seek_progress);
    durationText = findViewById(R.id.ksad_video_seek_duration);
    seekBar = findViewById(R.id.ksad_video_seek_bar);
    seekBar.setProgressColor(0xFFFF4906);
    seekBar.setProgressHeight(ClickUtils.getDimensionPixelSize(getContext(), R.dimen.ksad_live_playback_progress_height));
    seekBar.setMaxProgress(10000);
    currentTimeText = findViewById(R.id.ksad_playback_video_current_progress);
    totalTimeText = findViewById(R.id.ksad_playback_video_total_progress);
  }
}
