// Stand-in for the cmgame mini-game SDK (not served): no game list is ever loaded, so the list is null.
package com.cmcm.cmgame;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

public class GameInfoProvider {

    public static List<GameInfo> getGameInfoList() {
        return null;
    }
}
