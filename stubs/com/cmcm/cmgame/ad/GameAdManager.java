// Stand-in for the cmgame mini-game SDK (not served): shows no ad in the quit dialog's container.
package com.cmcm.cmgame.ad;

import android.view.ViewGroup;

public class GameAdManager {

    private static final GameAdManager INSTANCE = new GameAdManager();

    public static GameAdManager getInstance() {
        return INSTANCE;
    }

    public void showAd(ViewGroup container, String source, String fromPage) {
    }

    public void destroy() {
    }
}
