/*
 * Shows a close button for one page scene. On a click not rejected as a fast repeat, it reports
 * the time since bind as playTime, marks the shared context page closed and finishes the activity.
 * Setting pageClosed makes LiveBackgroundPresenter skip its own page-hide report, and click
 * tracking runs on both paths.
 */
package com.kwad.sdk.live.slide.detail.presenter;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.R;
import com.kwad.sdk.contentalliance.detail.BaseDetailPresenter;
import com.kwad.sdk.core.report.playback.PlaybackReporter;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.ClickUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

public class LiveCloseButtonPresenter extends BaseDetailPresenter implements View.OnClickListener {
    private View closeButton;
    /**
     * Wall-clock milliseconds taken at bind, the start point for the reported time.
     */
    private long pageStartTime;

    private void reportPlayTimeAndClose() {
        // Example: bound at 10000 and clicked at 25000 gives "15000".
        long playTime = System.currentTimeMillis() - this.pageStartTime;
        Map<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("playTime", playTime + "");
        PlaybackReporter.reportPlayTime(this.callerContext.adTemplate, hashMap, 5);
        // Must be set after the report so the background presenter's page-hide report is skipped.
        this.callerContext.pageClosed = true;
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    protected void onBind() {
        super.onBind();
        this.pageStartTime = System.currentTimeMillis();
        SceneImpl adScene = this.callerContext.adTemplate.mAdScene;
        // Only page scene 9 shows the button; a null scene or any other value hides it.
        if (adScene != null && adScene.getPageScene() == 9) {
            this.closeButton.setVisibility(View.VISIBLE);
        } else {
            this.closeButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        // Clears key handling and focus; the click listener from initViews stays attached.
        this.closeButton.setOnKeyListener(null);
        this.closeButton.setFocusableInTouchMode(false);
        this.closeButton.clearFocus();
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.closeButton = this.findViewById(R.id.ksad_close_btn);
        this.closeButton.setOnClickListener(this);
    }

    @Override
    protected void onReset() {
        super.onReset();
    }

    @Override
    public void onClick(View view) {
        // A rapid repeat click returns early with tracking only, so the page is not reported and
        // closed twice.
        if (ClickUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (view == this.closeButton) {
            this.reportPlayTimeAndClose();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
