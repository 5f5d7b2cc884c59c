/*
 * Handles the playback close button. onInitViews binds the click listener, and a tap that passes
 * the fast-click filter reports a close click and finishes the activity when one is attached.
 */
package com.kwad.sdk.live.ec.playback.control;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.R;
import com.kwad.sdk.core.report.live.PlaybackReporter;
import com.kwad.sdk.live.ec.LivePresenter;
import com.kwad.sdk.utils.ClickUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class PlaybackClosePresenter extends LivePresenter implements View.OnClickListener {

  private View closeView;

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
    closeView = findViewById(R.id.ksad_close_btn);
    closeView.setOnClickListener(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * The v == closeView check stops any other view sharing this listener from closing the screen.
   * trackViewOnClick runs on both exit paths.
   */
  @Override
  public void onClick(View v) {
    if (ClickUtils.isFastClick()) {
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      return;
    }
    if (v == closeView) {
      PlaybackReporter.reportCloseClick();
      Activity activity = getActivity();
      if (activity != null) {
        activity.finish();
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
