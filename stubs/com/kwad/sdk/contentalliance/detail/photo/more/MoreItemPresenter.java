// Stand-in for the closed Kuaishou content SDK (not served): one item of the 'more' dialog.
package com.kwad.sdk.contentalliance.detail.photo.more;

import android.view.View;

import com.kwad.sdk.mvp.Presenter;

public class MoreItemPresenter extends Presenter implements View.OnClickListener {
    protected MoreDialogInfo dialogInfo;
    protected ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(MoreItemPresenter presenter);
    }

    @Override
    protected void onBind(Object callerContext) {
        dialogInfo = (MoreDialogInfo) callerContext;
    }

    @Override
    public void onClick(View view) {
    }
}
