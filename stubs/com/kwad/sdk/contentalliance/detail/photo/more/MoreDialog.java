// Stand-in for the closed Kuaishou content SDK (not served): the 'more' dialog: one row per item presenter; an item's click closes it.
package com.kwad.sdk.contentalliance.detail.photo.more;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;

import com.kwad.sdk.mvp.Presenter;

public class MoreDialog extends Dialog {

    public MoreDialog(Context context, MoreDialogInfo info) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        setContentView(root);
        for (Presenter presenter : info.createPresenters()) {
            if (presenter instanceof MoreItemPresenter) {
                ((MoreItemPresenter) presenter).itemClickListener = new MoreItemPresenter.ItemClickListener() {
                    @Override
                    public void onItemClick(MoreItemPresenter item) {
                        dismiss();
                    }
                };
            }
            presenter.create(root);
            presenter.bind(info);
        }
    }
}
