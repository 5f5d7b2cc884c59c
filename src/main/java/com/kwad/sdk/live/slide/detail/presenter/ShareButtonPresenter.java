/*
 * Opens a share dialog for the current item when the share button is tapped. initViews finds the
 * button, onBind attaches the click listener, and onClick reports the share click before showing
 * the dialog. Fast repeated taps are tracked but ignored.
 */
package com.kwad.sdk.live.slide.detail.presenter;

import android.view.View;

import com.kwad.sdk.R;
import com.kwad.sdk.contentalliance.detail.BaseDetailPresenter;
import com.kwad.sdk.contentalliance.detail.photo.share.ShareDialog;
import com.kwad.sdk.contentalliance.detail.photo.share.ShareInfo;
import com.kwad.sdk.core.report.ReportTracker;
import com.kwad.sdk.utils.ClickUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ShareButtonPresenter extends BaseDetailPresenter implements View.OnClickListener {
    private View shareButton;

    @Override
    protected void onBind() {
        super.onBind();
        this.shareButton.setOnClickListener(this);
    }


    @Override
    protected void initViews() {
        super.initViews();
        this.shareButton = findViewById(R.id.ksad_share_btn);
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // The share info combines the ad template with the item's position in the list, plus a
        // fixed value of 1.
        ShareInfo shareInfo =
                new ShareInfo(callerContext.adTemplate, callerContext.position, 1);
        // The share click is reported before the dialog is created and shown.
        ReportTracker.reportShareClick(callerContext.adTemplate);
        new ShareDialog(getContext(), shareInfo).show();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
