// Stand-in for the closed Kuaishou content SDK (not served): the base of the 'more' button's click presenters: listens to the room's share button once bound.
package com.kwad.sdk.live.slide.detail.presenter;

import android.view.View;

import com.kwad.sdk.R;
import com.kwad.sdk.contentalliance.detail.BaseDetailPresenter;

public class MoreClickPresenter extends BaseDetailPresenter implements View.OnClickListener {
    private View moreButton;

    @Override
    protected void initViews() {
        super.initViews();
        moreButton = findViewById(R.id.ksad_share_btn);
    }

    @Override
    protected void onBind() {
        super.onBind();
        moreButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
    }
}
