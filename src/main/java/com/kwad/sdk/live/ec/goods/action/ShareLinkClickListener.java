/*
 * Dialog item that copies the live room's link code to the clipboard and shows a toast. It then
 * tells the dialog's item listener that it was chosen, and reports the click.
 */
package com.kwad.sdk.live.ec.goods.action;

import android.text.TextUtils;
import android.view.View;

import com.kwad.sdk.contentalliance.detail.photo.more.MoreItemPresenter;
import com.kwad.sdk.core.report.ReportAction;
import com.kwad.sdk.core.report.ReportManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.ClipboardUtils;
import com.kwad.sdk.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ShareLinkClickListener extends MoreItemPresenter {
    @Override
    public void onClick(View view) {
        AdTemplate adTemplate = dialogInfo.getAdTemplate();
        // Nothing is copied when the template, its live info or the link code is missing or empty.
        // The listener callback and the report below still run, and the report then carries
        // whatever template the dialog holds, possibly null.
        if (adTemplate != null && adTemplate.mLiveInfo != null && !TextUtils.isEmpty(adTemplate.mLiveInfo.linkCode)) {
            ClipboardUtils.copyText(getContext(), "ksadsdk_share_url", adTemplate.mLiveInfo.linkCode);
            ToastUtils.showToast(getContext(), "链接已经复制，快分享给好友吧");
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(ShareLinkClickListener.this);
        }

        ReportManager.report(new ReportAction(1113L, adTemplate));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
