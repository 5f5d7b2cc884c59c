// Stand-in for the cmgame mini-game SDK (not served): the callback for a game picked from a recommend list.
package com.cmcm.cmgame;

public interface GameStartListener {

    void onGameStart(String gameId);
}
