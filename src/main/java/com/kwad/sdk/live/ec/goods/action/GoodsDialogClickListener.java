/*
 * Handles a click on a live room's more button by opening a dialog built from the caller's ad
 * template and list position. The anonymous MoreDialogInfo builds the dialog's item presenters: a
 * more-option item first when SDK config enables it and the template supports it, then the
 * share-link item in every case. Rapid repeat clicks are tracked but do nothing else.
 */
package com.kwad.sdk.live.ec.goods.action;

import android.view.View;

import com.kwad.sdk.contentalliance.detail.photo.more.MoreDialog;
import com.kwad.sdk.contentalliance.detail.photo.more.MoreDialogInfo;
import com.kwad.sdk.contentalliance.detail.photo.more.MoreOptionPresenter;
import com.kwad.sdk.core.config.SdkConfig;
import com.kwad.sdk.core.report.live.LiveReportHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.live.slide.detail.presenter.MoreClickPresenter;
import com.kwad.sdk.mvp.Presenter;
import com.kwad.sdk.utils.UiUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class GoodsDialogClickListener extends MoreClickPresenter {

    @Override
    public void onClick(View view) {
        // A fast repeat click still reaches the click tracker, but it opens no dialog and sends no
        // report.
        if (UiUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        MoreDialogInfo contentDialogInfo = new MoreDialogInfo(callerContext.adTemplate, callerContext.position, 0) {
            @Override
            public List<Presenter> createPresenters() {
                List<Presenter> presenters = new ArrayList<>();
                // The template is checked for null before the support test, so a dialog without a
                // template lists only the share item.
                if (SdkConfig.isMoreOptionEnabled() && getAdTemplate() != null &&
                        AdTemplateHelper.isMoreOptionSupported(getAdTemplate())) {
                    presenters.add(new MoreOptionPresenter());
                }
                presenters.add(new ShareLinkClickListener());
                return presenters;
            }
        };

        // The more click is reported before the dialog is created and shown.
        LiveReportHelper.reportMoreClick(callerContext.adTemplate);
        new MoreDialog(getContext(), contentDialogInfo) {
        }.show();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
