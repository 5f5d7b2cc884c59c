// Stand-in for the closed Kuaishou content SDK (not served): one item of the 'more' dialog: one row whose tap goes to the item's onClick.
package com.kwad.sdk.contentalliance.detail.photo.more;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwad.sdk.mvp.Presenter;

public class MoreItemPresenter extends Presenter implements View.OnClickListener {
    protected MoreDialogInfo dialogInfo;
    protected ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(MoreItemPresenter presenter);
    }

    @Override
    protected void onCreate() {
        TextView row = new TextView(getContext());
        row.setText(getLabel());
        row.setPadding(48, 32, 48, 32);
        row.setOnClickListener(this);
        ((ViewGroup) getRootView()).addView(row);
    }

    /** The row's text; the share-link item, which the room adds as this class's subclass, keeps this one. */
    protected String getLabel() {
        return "分享链接";
    }

    @Override
    protected void onBind(Object callerContext) {
        dialogInfo = (MoreDialogInfo) callerContext;
    }

    @Override
    public void onClick(View view) {
    }
}
