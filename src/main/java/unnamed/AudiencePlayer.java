/*
 * Declares start, release, listener and loading-indicator control for a live player, and exposes
 * its KSLivePlayerController and connection state.
 */
package unnamed;

import com.kuaishou.live.audience.player.KSLivePlayerController;

public interface AudiencePlayer {
    void start();

    void setListener(PlayerListener listener);

    void release();

    void showLoading();

    void hideLoading();

    KSLivePlayerController getPlayer();

    LiveConnectionService getState();
}
