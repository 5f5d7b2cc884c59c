// Stand-in for the closed Kuaishou content SDK (not served): the live room's root presenter: hands out the room's connection.
package com.kwad.sdk.live.slide.detail.kwai;

import com.kwad.sdk.mvp.Presenter;

import unnamed.LiveConnectionProvider;

public class LiveDetailPresenter extends Presenter {
    private final LiveConnectionProvider connectionProvider;

    public LiveDetailPresenter(LiveConnectionProvider connectionProvider) {
        this.connectionProvider = connectionProvider;
    }

    public LiveConnectionProvider getConnectionProvider() {
        return connectionProvider;
    }

    public void pausePlay() {
    }
}
