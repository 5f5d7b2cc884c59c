package unnamed;

import com.kuaishou.live.audience.player.LivePlayerController;

/**
 * Player contract. Call setListener before start, and call release when finished.
 */
public interface AudiencePlayer {
    void start();

    void setListener(PlayerListener listener);

    void release();

    void showLoading();

    void hideLoading();

    LivePlayerController getPlayer();

    LiveConnectionService getState();
}
