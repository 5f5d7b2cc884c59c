// Stand-in for the closed Kuaishou content SDK (not served): the base of the recorded-playback page's presenters.
package com.kwad.sdk.live.ec;

import android.app.Activity;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.visibility.VisibilityObserver;
import com.kwad.sdk.live.ec.player.PlaybackPlayer;
import com.kwad.sdk.mvp.Presenter;

public class LivePresenter extends Presenter {
    protected CallerContext mCallerContext;

    public static class CallerContext {
        public AdTemplate mAdTemplate;
        public PlaybackPlayer mPlayer;
        public VisibilityObserver mVisibilityObserver;
        public Activity mActivity;
    }

    @Override
    protected final void onCreate() {
        onInitViews();
    }

    @Override
    protected final void onBind(Object callerContext) {
        mCallerContext = (CallerContext) callerContext;
        onBind();
    }

    protected void onInitViews() {
    }

    protected void onBind() {
    }

    @Override
    protected void onUnbind() {
    }

    protected void onDestroy() {
    }

    /** The caller's activity; before binding, the activity the views are in. */
    public Activity getActivity() {
        if (mCallerContext != null) {
            return mCallerContext.mActivity;
        }
        return getContext() instanceof Activity ? (Activity) getContext() : null;
    }
}
