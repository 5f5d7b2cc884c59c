// Stand-in for the cmgame mini-game SDK (not served): the SDK's game list and whether it came from the server.
package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

public class CmGameSdkInfo {

    private List<GameInfo> gameList;

    private boolean fromRemote;

    public List<GameInfo> getGameList() {
        return gameList;
    }

    public boolean isFromRemote() {
        return fromRemote;
    }
}
