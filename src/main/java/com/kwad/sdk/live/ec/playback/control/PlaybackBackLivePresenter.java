/*
 * Wires the playback screen's back-to-live control. After onInitViews binds the click listener, a
 * tap on that container reports a back-live click and finishes the hosting activity if there is
 * one.
 */
package com.kwad.sdk.live.ec.playback.control;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.R;
import com.kwad.sdk.core.report.live.PlaybackReporter;
import com.kwad.sdk.live.ec.LivePresenter;
import com.kwad.sdk.utils.ClickUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class PlaybackBackLivePresenter extends LivePresenter implements View.OnClickListener {

  private View backLiveView;

  @Override
  protected void onBind() {
    super.onBind();
  }

  @Override
  protected void onUnbind() {
    super.onUnbind();
  }

  @Override
  protected void onInitViews() {
    super.onInitViews();
    backLiveView = findViewById(R.id.ksad_live_playback_back_live_container);
    backLiveView.setOnClickListener(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * Fast repeat taps are only tracked and then return early. trackViewOnClick runs on both exit
   * paths, so each tap is recorded exactly once.
   */
  @Override
  public void onClick(View v) {
    if (ClickUtils.isFastClick()) {
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      return;
    }
    if (v == backLiveView) {
      PlaybackReporter.reportBackLiveClick();
      Activity activity = getActivity();
      if (activity != null) {
        activity.finish();
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
