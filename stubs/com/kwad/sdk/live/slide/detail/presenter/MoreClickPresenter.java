// Stand-in for the closed Kuaishou content SDK (not served): the base of the 'more' button's click presenters.
package com.kwad.sdk.live.slide.detail.presenter;

import android.view.View;

import com.kwad.sdk.contentalliance.detail.BaseDetailPresenter;

public class MoreClickPresenter extends BaseDetailPresenter implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}
