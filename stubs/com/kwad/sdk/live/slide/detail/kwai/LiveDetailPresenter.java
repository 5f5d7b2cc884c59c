// Stand-in for the closed Kuaishou content SDK (not served): the live room's root presenter.
package com.kwad.sdk.live.slide.detail.kwai;

import com.kwad.sdk.mvp.Presenter;

import unnamed.LiveConnectionProvider;

public class LiveDetailPresenter extends Presenter {
    private LiveConnectionProvider connectionProvider;

    public LiveConnectionProvider getConnectionProvider() {
        return connectionProvider;
    }

    public void pausePlay() {
    }
}
