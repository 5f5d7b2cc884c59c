/*
 * Reports play start, resume and duration for playback based on page visibility. onBind registers
 * a listener on the caller's VisibilityObserver. The first visible event reports a start and later
 * ones report a resume; each visible event records a timestamp, which the next invisible event
 * turns into a reported duration and then clears. onDestroy removes the scene keyed by the
 * activity's hash code.
 */
package com.kwad.sdk.live.ec.playback.control;

import com.kwad.sdk.core.report.ReportTracker;
import com.kwad.sdk.core.scene.SceneManager;
import com.kwad.sdk.core.visibility.VisibilityListener;
import com.kwad.sdk.core.visibility.VisibilityObserver;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.live.ec.LivePresenter;

/**
 * 回放播放事件
 */
public class PlaybackReportPresenter extends LivePresenter {
  private VisibilityObserver visibilityObserver;

  private SceneImpl scene;
  private String sceneKey;

  private boolean hasPlayed;

  private long playStartTime;

  private VisibilityListener visibilityListener = new VisibilityListener() {
    @Override
    public void onPageInvisible() {
      // A playStartTime of 0 means no visible period is open, so back-to-back invisible events
      // report only once. Example: visible at 1000 ms and invisible at 4500 ms reports 3500.
      if (playStartTime > 0) {
        long playDuration = System.currentTimeMillis() - playStartTime;
        ReportTracker.reportPlayDuration(scene, playDuration);
        playStartTime = 0;
      }
    }

    @Override
    public void onPageVisible() {
      if (!hasPlayed) {
        hasPlayed = true;
        ReportTracker.reportPlayStart(scene);
      } else {
        ReportTracker.reportPlayResume(scene);
      }
      playStartTime = System.currentTimeMillis();
    }
  };

  @Override
  protected void onBind() {
    super.onBind();
    visibilityObserver = mCallerContext.mVisibilityObserver;
    // Without an observer, scene and sceneKey stay null and no listener is registered.
    if (visibilityObserver == null) {
      return;
    }
    scene = mCallerContext.mAdTemplate.mAdScene;
    visibilityObserver.addListener(visibilityListener);
    sceneKey = String.valueOf(mCallerContext.mActivity.hashCode());
  }

  @Override
  protected void onUnbind() {
    super.onUnbind();
    if (visibilityObserver != null) {
      visibilityObserver.removeListener(visibilityListener);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    SceneManager.getInstance().removeScene(sceneKey);
  }
}
