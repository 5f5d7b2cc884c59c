// Stand-in for the closed Kuaishou content SDK's live player (not served; the video player is outside): it plays no video; its state is the room's long connection, which start opens and release closes.
package com.kwad.sdk.live.slide.detail.kwai;

import com.kuaishou.live.audience.player.KSLivePlayerController;

import unnamed.AudiencePlayer;
import unnamed.LiveConnectionService;
import unnamed.PlayerListener;

public class LiveAudiencePlayer implements AudiencePlayer {
    private final LiveConnectionService connection;

    public LiveAudiencePlayer(LiveConnectionService connection) {
        this.connection = connection;
    }

    @Override
    public void start() {
        connection.resume();
    }

    @Override
    public void setListener(PlayerListener listener) {
    }

    @Override
    public void release() {
        connection.disconnect();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /** No video player. */
    @Override
    public KSLivePlayerController getPlayer() {
        return null;
    }

    @Override
    public LiveConnectionService getState() {
        return connection;
    }
}
