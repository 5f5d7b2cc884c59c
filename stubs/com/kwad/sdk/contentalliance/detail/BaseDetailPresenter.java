// Stand-in for the closed Kuaishou content SDK (not served): the base of the detail page's presenters: binds to a DetailCallerContext; the live controller comes from the page's player factory.
package com.kwad.sdk.contentalliance.detail;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.contentalliance.home.HomePageHelper;
import com.kwad.sdk.contentalliance.listener.PageAttachListener;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.live.slide.detail.controller.LiveController;
import com.kwad.sdk.live.slide.detail.message.LiveMessageCallback;
import com.kwad.sdk.mvp.Presenter;

import java.util.ArrayList;
import java.util.List;

public class BaseDetailPresenter extends Presenter {
    protected DetailCallerContext callerContext;
    protected DetailContext detailContext = new DetailContext();

    public static class DetailContext {
        public AdTemplate adTemplate;
        public LiveController liveController;
        public HomePageHelper homePageHelper;
        public List<PageAttachListener> pageAttachListeners = new ArrayList<>();
        public LiveMessageCallback liveMessageListener;
        public Fragment pageHost;
        public int position;
    }

    @Override
    protected final void onCreate() {
        initViews();
    }

    @Override
    protected final void onBind(Object callerContext) {
        this.callerContext = (DetailCallerContext) callerContext;
        detailContext.adTemplate = this.callerContext.adTemplate;
        detailContext.position = this.callerContext.position;
        detailContext.pageHost = this.callerContext.fragment;
        if (this.callerContext.playerController != null) {
            detailContext.liveController = this.callerContext.playerController.getLiveController();
        }
        onBind();
    }

    protected void initViews() {
    }

    protected void onBind() {
    }

    @Override
    protected void onUnbind() {
    }

    protected void onReset() {
    }

    public Activity getActivity() {
        Context context = getContext();
        return context instanceof Activity ? (Activity) context : null;
    }
}
