// Stand-in for the closed Kuaishou content SDK (not served): the base of the live room's presenters: binds to a DetailCallerContext and keeps the detail state in mDetailContext, the root presenter from the page's player factory.
package com.kwad.sdk.contentalliance.detail;

import android.content.Context;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.live.slide.detail.kwai.LiveDetailPresenter;
import com.kwad.sdk.mvp.Presenter;

public class DetailBasePresenter extends Presenter {
    protected DetailCallerContext callerContext;
    protected DetailContext mDetailContext = new DetailContext();

    public static class DetailContext {
        public LiveDetailPresenter mLiveDetailPresenter;
        public AdTemplate mDetailParams;
        public Context mContext;
    }

    @Override
    protected final void onBind(Object callerContext) {
        this.callerContext = (DetailCallerContext) callerContext;
        mDetailContext.mDetailParams = this.callerContext.adTemplate;
        mDetailContext.mContext = getContext();
        if (this.callerContext.playerController != null) {
            mDetailContext.mLiveDetailPresenter = this.callerContext.playerController.getLiveDetailPresenter();
        }
        onBind();
    }

    protected void onBind() {
    }

    @Override
    protected void onCreate() {
    }

    @Override
    protected void onUnbind() {
    }
}
